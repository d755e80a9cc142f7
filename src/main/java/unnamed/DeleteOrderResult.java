/*
 * Shows the result of an order delete. A result of "1", compared ignoring case, plays the success
 * sound and shows a dialog whose button returns the delete through DeleteOrderConfirmListener.
 * Null or any other value plays the failure sound and shows the data error.
 */
package unnamed;

import com.tellevo.mobile.water.activity.OrderLogisticsDetail;
import com.tellevo.mobile.water.activity.R;

public final class DeleteOrderResult implements Runnable {
	final OrderLogisticsDetail activity;
	final String resultCode;

	public DeleteOrderResult(OrderLogisticsDetail activity, String resultCode) {
		this.activity = activity;
		this.resultCode = resultCode;
	}

	public void run() {
		// The button is re-enabled before the branch, so it works again whether the delete
		// succeeded or failed.
		OrderLogisticsDetail.getDelOrderButton(activity).setEnabled(true);
		if (resultCode != null && (resultCode.equalsIgnoreCase("1"))) {
			activity.playSound(R.raw.succeed);
			AlertDialogBuilder alertDialog = new AlertDialogBuilder(activity);
			// The dialog cannot be cancelled, so the screen only closes through the confirm
			// button.
			alertDialog.setCancelable(false)
					.setMessage(R.string.del_order_ok)
					.setIcon(R.drawable.msg_succeed)
					.setPositiveButton(new DeleteOrderConfirmListener(this))
					.create().show();
		} else {
			activity.playSound(R.raw.failed);
			activity.showDataError();
		}
	}
}
