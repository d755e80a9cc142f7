/*
 * Handles a tap on a cart row's cash checkbox. It clears the goods' checkHP flag, stores "现金" in
 * huifu and asks a hosting Shopping_Cart to redraw that row.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.tellevo.mobile.water.activity.Shopping_Cart;
import com.tellevo.mobile.water.entity.GoodsList;

final class CartCashListener implements View.OnClickListener {

    final CartListAdapter adapter;

    CartCashListener(CartListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        // The tag is the row position that CartListAdapter.getView stores on the checkbox on every
        // bind.
        int position = ((Integer) view.getTag()).intValue();
        GoodsList goods = (GoodsList) AppSession.getInstance().cartGoods.get(position);
        if (goods != null) {
            goods.setCheckHP(false);
            goods.setHuifu("现金");
            ((CheckBox) view).setChecked(true);
            if (this.adapter.context instanceof Shopping_Cart) {
                ((Shopping_Cart) this.adapter.context).refreshCart(position);
            }
        }
    }
}
