package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.NextSubmitOrder;
import com.tellevo.mobile.water.activity.R;

/**
 * Opens the delivery time dialog and registers this order page to receive the chosen time.
 */
public final class SendTimeClickListener implements View.OnClickListener {
	final NextSubmitOrder activity;

	public SendTimeClickListener(NextSubmitOrder activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The time dialog is created lazily and reused; it gets the current slots on every show.
		SendTimeSelector.prepare(activity);
		if (NextSubmitOrder.getTimeDialog(activity) == null) {
			NextSubmitOrder.setTimeDialog(activity, new SendTimeDialog(activity, R.style.dialog));
		}
		NextSubmitOrder.getTimeDialog(activity).setTimes(NextSubmitOrder.getTimeList(activity));
		NextSubmitOrder.getTimeDialog(activity).show();
	}
}
