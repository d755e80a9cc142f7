/*
 * Reloads the order page data for the date shown in the date view, using an empty string when that
 * view is empty.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;

final class OrderSubmitRetryListener implements DialogInterface.OnClickListener {
	final OrderSubmitClickListener owner;

	OrderSubmitRetryListener(OrderSubmitClickListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		String xdtime = QuickSubmitOrder.getDateText(this.owner.activity)
				.getText().toString();
		QuickSubmitOrder.loadOrderData(this.owner.activity,
				TextUtils.isEmpty(xdtime) ? "" : xdtime, true);
	}
}
