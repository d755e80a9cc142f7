/*
 * Handles a tap on a cart row's receipt checkbox. It sets the goods' checkHP flag, stores "回票" in
 * huifu and refreshes the row, which then shows the price struck through.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.tellevo.mobile.water.activity.Shopping_Cart;
import com.tellevo.mobile.water.entity.GoodsList;

final class CartReceiptListener implements View.OnClickListener {

    final CartListAdapter adapter;

    CartReceiptListener(CartListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        int position = ((Integer) view.getTag()).intValue();
        GoodsList goods = (GoodsList) AppSession.getInstance().cartGoods.get(position);
        if (goods != null) {
            goods.setCheckHP(true);
            goods.setHuifu("回票");
            ((CheckBox) view).setChecked(true);
            if (this.adapter.context instanceof Shopping_Cart) {
                ((Shopping_Cart) this.adapter.context).refreshCart(position);
            }
        }
    }
}
