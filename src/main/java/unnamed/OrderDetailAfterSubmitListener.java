/*
 * Success-dialog button handler that opens OrderLogisticsDetail for the saved order. It passes the
 * GUID set in SubmitOrderClickListener and DHID 0, then finishes the submit screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellevo.mobile.water.activity.NextSubmitOrder;
import com.tellevo.mobile.water.activity.OrderLogisticsDetail;

final class OrderDetailAfterSubmitListener implements
		android.content.DialogInterface.OnClickListener {
	final SubmitOrderResultRunnable parent;

	OrderDetailAfterSubmitListener(SubmitOrderResultRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent sindIntent = new Intent(parent.activity, OrderLogisticsDetail.class);
		sindIntent.putExtra("GUID", NextSubmitOrder.getOrderGuid(parent.activity));
		sindIntent.putExtra("DHID", 0);
		parent.activity.startActivity(sindIntent);
		parent.activity.finish();
	}
}
