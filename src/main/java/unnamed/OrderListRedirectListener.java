/*
 * Dialog button action for a rejected order. It empties the session cart, opens the order list
 * with TAG 1 and the quick order state text, and finishes the current activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellevo.mobile.water.activity.OrderList;
import com.tellevo.mobile.water.activity.R;

final class OrderListRedirectListener implements DialogInterface.OnClickListener {
	final OrderSubmitResultTask owner;

	OrderListRedirectListener(OrderSubmitResultTask owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		AppSession.getInstance().chosenGoods.clear();
		Intent intent = new Intent(this.owner.activity,
				OrderList.class);
		intent.putExtra("TAG", 1);
		intent.putExtra("TEXT", this.owner.activity
				.getString(R.string.orderState_quick));
		this.owner.activity.startActivity(intent);
		// Finishing removes the order page, so going back does not return to it.
		this.owner.activity.finish();
	}
}
