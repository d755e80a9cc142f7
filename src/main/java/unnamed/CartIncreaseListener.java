/*
 * Handles the plus control on a cart row. It reads the position from the view tag, raises that
 * goods' quantity within the session limit and asks Shopping_Cart to redraw the row.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.Shopping_Cart;
import com.tellevo.mobile.water.entity.GoodsList;

/**
 * Raises the quantity up to AppSession maxQuantity. At the cap the value is set again unchanged and
 * still refreshes.
 */
final class CartIncreaseListener implements View.OnClickListener {

    final CartListAdapter adapter;

    CartIncreaseListener(CartListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        int position = ((Integer) view.getTag()).intValue();
        GoodsList goods = (GoodsList) AppSession.getInstance().cartGoods.get(position);
        if (goods != null) {
            int quantity = goods.getShuliang();
            // With a maxQuantity of 10, a quantity of 9 becomes 10, and a further tap stays at 10.
            if (quantity < AppSession.getInstance().maxQuantity) {
                ++quantity;
            }

            goods.setShuliang(quantity);
            if (this.adapter.context instanceof Shopping_Cart) {
                ((Shopping_Cart) this.adapter.context).refreshCart(position);
            }
        }
    }
}
