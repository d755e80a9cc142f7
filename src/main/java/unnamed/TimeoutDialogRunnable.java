/*
 * Shows a non-cancelable network-timeout warning on the detail screen. Its only button, through
 * TimeoutDialogListener, finishes the activity, so the dialog cannot be dismissed while staying on
 * the screen.
 */
package unnamed;

import com.tellevo.mobile.water.activity.OrderLogisticsDetail;
import com.tellevo.mobile.water.activity.R;

public final class TimeoutDialogRunnable implements Runnable {
	final OrderLogisticsDetail activity;

	public TimeoutDialogRunnable(OrderLogisticsDetail activity) {
		this.activity = activity;
	}

	public void run() {
		AlertDialogBuilder overTimeDialog = new AlertDialogBuilder(
				this.activity);
		overTimeDialog.setIcon(R.drawable.msg_warn).setMessage(R.string.network_overtTime)
				.setCancelable(false).setPositiveButton(new TimeoutDialogListener(this)).create().show();
	}
}
