/*
 * Opens a non-cancelable quantity dialog for the tapped cart row when its quantity field is
 * tapped. The dialog is titled with the goods name and is given both the row position and the
 * current quantity.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.GoodsList;

final class CartEditNumberListener implements View.OnClickListener {

    final CartListAdapter adapter;

    CartEditNumberListener(CartListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        // The position tag is set on the quantity field in CartListAdapter.getView, and the goods
        // are then read from the shared session cart.
        int position = ((Integer) view.getTag()).intValue();
        GoodsList goods = (GoodsList) AppSession.getInstance().cartGoods.get(position);
        if (goods != null) {
            (new QuantityDialogBuilder(this.adapter.context))
                    .setIcon(R.drawable.msg_warn)
                    .setCancelable(false)
                    .setQuantity(position, goods.getShuliang())
                    .setTitle(goods.getSpname())
                    .create()
                    .show();
        }
    }
}
