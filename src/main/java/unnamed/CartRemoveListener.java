/*
 * Removes the tapped goods from the session cart and asks Shopping_Cart to refresh, passing -1
 * instead of a row index.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.Shopping_Cart;
import com.tellevo.mobile.water.entity.GoodsList;

final class CartRemoveListener implements View.OnClickListener {

    final CartListAdapter adapter;

    CartRemoveListener(CartListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        int position = ((Integer) view.getTag()).intValue();
        GoodsList goods = (GoodsList) AppSession.getInstance().cartGoods.get(position);
        if (goods != null) {
            // Removal is by object, not index, and later rows shift down: removing index 1 of 3
            // moves the old index 2 to 1. Until getView binds again, those rows' tags still hold
            // their old positions.
            AppSession.getInstance().cartGoods.remove(goods);
            if (this.adapter.context instanceof Shopping_Cart) {
                ((Shopping_Cart) this.adapter.context).refreshCart(-1);
            }
        }
    }
}
