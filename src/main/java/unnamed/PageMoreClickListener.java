package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.OrderList;

/**
 * "More" footer: hides the text, shows progress, and loads the next page.
 */
public final class PageMoreClickListener implements View.OnClickListener {
	final OrderList orderList;

	public PageMoreClickListener(OrderList orderList) {
		this.orderList = orderList;
	}

	public void onClick(View view) {
		// The more text is gone while loadOrders fetches the next page, so repeat taps can't start
		// another load.
		OrderList.getFooterMoreView(this.orderList).setVisibility(View.GONE);
		OrderList.getFooterProgressLayout(this.orderList).setVisibility(View.VISIBLE);
		OrderList.loadOrders(this.orderList);
	}
}
