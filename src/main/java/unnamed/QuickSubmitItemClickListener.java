/*
 * Adds the tapped product to the session's chosen goods and refreshes the quick order total for
 * that product's position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;
import com.tellevo.mobile.water.entity.GoodsList;

/**
 * 商品项点击
 */
public final class QuickSubmitItemClickListener implements AdapterView.OnItemClickListener {

    final QuickSubmitOrder order;

    public QuickSubmitItemClickListener(final QuickSubmitOrder order) {
        this.order = order;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Negative ids, as given to header or footer rows, are ignored.
        if (id >= 0) {
            Object selectItem = QuickSubmitOrder.getProductAdapter(order).getItem(position);
            if (selectItem != null) {
                GoodsList goodsItem = (GoodsList) selectItem;
                // Merging into the cart happens before the search, so the search can find the item
                // that was just added.
                CartMerger.addToCart(goodsItem, AppSession.getInstance().chosenGoods);
                // Stays -1 when no chosen item matches the spid, and updateTotal then receives -1.
                int index = -1;
                final int count = AppSession.getInstance().chosenGoods.size();
                for (int i = 0; i < count; i++) {
                    // The first match wins; chosen goods holding [spid 3, spid 7] with spid 7
                    // tapped gives index 1.
                    if (Integer.valueOf(((GoodsList) AppSession.getInstance().chosenGoods.get(i)).getSpid()) == goodsItem.getSpid()) {
                        index = i;
                        break;
                    }
                }
                order.updateTotal(index);
            }
        }
    }
}
