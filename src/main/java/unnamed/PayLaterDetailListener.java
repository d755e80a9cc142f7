/*
 * Opens the order logistics detail for the order just submitted, found by its GUID with DHID 0. It
 * then finishes the order page, so back does not return to it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellevo.mobile.water.activity.OrderLogisticsDetail;
import com.tellevo.mobile.water.activity.QuickSubmitOrder;

final class PayLaterDetailListener implements DialogInterface.OnClickListener {
	final OrderSubmitResultTask owner;

	PayLaterDetailListener(OrderSubmitResultTask owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(this.owner.activity,
				OrderLogisticsDetail.class);
		intent.putExtra("GUID", QuickSubmitOrder.getOrderGuid(this.owner.activity));
		intent.putExtra("DHID", 0);
		this.owner.activity.startActivity(intent);
		this.owner.activity.finish();
	}
}
