/*
 * Button handler for the submit-failure dialog. It resets CartScreenCloser, opens OrderList with
 * TAG 1 and the quick-order label as TEXT, and finishes the submit screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellevo.mobile.water.activity.OrderList;
import com.tellevo.mobile.water.activity.R;

final class OpenOrderListListener implements
		android.content.DialogInterface.OnClickListener {

	final SubmitOrderResultRunnable parent;

	OpenOrderListListener(SubmitOrderResultRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CartScreenCloser.reset();
		// The cart is emptied here because the failure branch of SubmitOrderResultRunnable returns
		// before its own clear.
		AppSession.getInstance().cartGoods.clear();
		Intent intent = new Intent(parent.activity, OrderList.class);
		intent.putExtra("TAG", 1);
		intent.putExtra("TEXT", parent.activity.getString(R.string.orderState_quick));
		parent.activity.startActivity(intent);
		parent.activity.finish();
	}
}
