/*
 * Handles the button of the dialog SubmitResultHandler shows when the reply starts with "[". It
 * resets CartScreenCloser, empties the session cart, opens OrderList with TAG 1 and the
 * orderState_quick text, and finishes the order page.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellevo.mobile.water.activity.OrderList;
import com.tellevo.mobile.water.activity.R;

final class OrderListDialogListener implements DialogInterface.OnClickListener {
    final SubmitResultHandler owner;

    OrderListDialogListener(SubmitResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CartScreenCloser.reset();
        AppSession.getInstance().cartGoods.clear();
        Intent intent = new Intent(owner.page, OrderList.class);
        intent.putExtra("TAG", 1);
        intent.putExtra("TEXT", owner.page.getString(R.string.orderState_quick));
        owner.page.startActivity(intent);
        owner.page.finish();
    }
}
