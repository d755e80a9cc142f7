/*
 * Lowers the quantity of the tapped cart row by one and refreshes that row in Shopping_Cart. The
 * row position comes from the view tag set in CartListAdapter.getView.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.Shopping_Cart;
import com.tellevo.mobile.water.entity.GoodsList;

final class CartDecreaseListener implements View.OnClickListener {

    final CartListAdapter adapter;

    CartDecreaseListener(CartListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        int position = ((Integer) view.getTag()).intValue();
        GoodsList goods = (GoodsList) AppSession.getInstance().cartGoods.get(position);
        if (goods != null) {
            int quantity = goods.getShuliang();
            // A quantity of exactly 1 is left as is and no refresh happens, so 3 becomes 2 and 2
            // becomes 1, but 1 stays 1.
            if (quantity != 1) {
                quantity -= 1;
                goods.setShuliang(quantity);
                if (this.adapter.context instanceof Shopping_Cart) {
                    ((Shopping_Cart) this.adapter.context).refreshCart(position);
                }
            }
        }
    }
}
