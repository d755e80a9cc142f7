package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.NextSubmitOrder;
import com.tellevo.mobile.water.activity.R;

/**
 * Opens the delivery-date dialog, whose pick goes back to this screen.
 */
public final class DeliveryDateClickListener implements View.OnClickListener {
	final NextSubmitOrder activity;

	public DeliveryDateClickListener(NextSubmitOrder activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The date dialog is created once and reused; the dates are rebuilt from the order date.
		DateSelector.prepare(activity);
		// prepare has already run, so the pick reaches this screen even when the dialog is reused.
		if (NextSubmitOrder.getDateDialog(activity) == null) {
			NextSubmitOrder.setDateDialog(activity, new DateChooseDialog(activity, R.style.dialog));
		}
		// Dates are reloaded on every open, so a changed order date or bookDays takes effect.
		NextSubmitOrder.getDateDialog(activity).loadDates(NextSubmitOrder.getOrderDate(activity),
				AppSession.getInstance().bookDays);
		NextSubmitOrder.getDateDialog(activity).show();
	}
}
