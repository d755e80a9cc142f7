/*
 * Reacts to the confirm button on the delete-success dialog. It writes the order's DhIndex as DHID
 * and "DEL" as TYPE onto the activity's own intent, returns it with code 515241515, and finishes
 * the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellevo.mobile.water.activity.OrderLogisticsDetail;

final class DeleteOrderConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final DeleteOrderResult parent;

	DeleteOrderConfirmListener(DeleteOrderResult parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = parent.activity.getIntent();
		intent.putExtra("DHID", OrderLogisticsDetail.getOrderState(this.parent.activity).getDhIndex());
		intent.putExtra("TYPE", "DEL");
		parent.activity.setResult(515241515, intent);
		parent.activity.finish();
	}
}
