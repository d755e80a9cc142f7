/*
 * Dialog button handler that opens OrderLogisticsDetail for the order just submitted. It passes
 * the GUID stored at submit time and DHID 0. It then finishes the submit screen, so back
 * navigation does not return to it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellevo.mobile.water.activity.NextSubmitOrder;
import com.tellevo.mobile.water.activity.OrderLogisticsDetail;

final class OpenOrderDetailListener implements
		android.content.DialogInterface.OnClickListener {
	final SubmitOrderResultRunnable parent;

	OpenOrderDetailListener(SubmitOrderResultRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent detailIntent = new Intent(parent.activity,
				OrderLogisticsDetail.class);
		detailIntent.putExtra("GUID", NextSubmitOrder.getOrderGuid(parent.activity));
		detailIntent.putExtra("DHID", 0);
		parent.activity.startActivity(detailIntent);
		parent.activity.finish();
	}
}
