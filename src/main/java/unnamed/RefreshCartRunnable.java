package unnamed;

import com.tellevo.mobile.water.activity.Shopping_Cart;
import com.tellevo.mobile.water.entity.GoodsList;

import java.util.List;

/**
 * Refreshes the cart list and recomputes the cart total after an item change.
 */
public final class RefreshCartRunnable implements Runnable {
	final Shopping_Cart cart;
	final int position;

	public RefreshCartRunnable(Shopping_Cart cart, int position) {
		this.cart = cart;
		this.position = position;
	}

	@Override
	public void run() {
		Shopping_Cart.getCartAdapter(cart).notifyDataSetChanged();
		// A negative position keeps the current scroll.
		if (position >= 0) {
			Shopping_Cart.getCartList(cart).setSelection(position);
		}

		// The total is the sum of quantity times retail price. For example, 2 × 15.5 plus 1 × 8
		// gives 39.0.
		double cartTotal = 0;
		for (GoodsList item : (List<GoodsList>) AppSession.getInstance().cartGoods) {
			// Items paid by receipt (isCheckHP) are left out of the total, as in the order screens.
			if (!item.isCheckHP()) {
				cartTotal += item.getShuliang() * item.getRetailprice().doubleValue();
			}
		}
		// The total is rebuilt from the whole cart on each run.
		Shopping_Cart.getTotalText(cart).setText("合计:￥" + DateUtil.formatPrice(cartTotal));
	}

}
