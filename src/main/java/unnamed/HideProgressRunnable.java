package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.OrderList;

/**
 * Binds the orders loaded so far to the adapter, then puts the footer back: "more" again, or no
 * footer on the last page.
 */
public final class HideProgressRunnable implements Runnable {
	final OrderList orderList;

	public HideProgressRunnable(OrderList orderList) {
		this.orderList = orderList;
	}

	public void run() {
		// The whole list loaded so far is bound each time, not just the new page.
		OrderList.getAdapter(this.orderList).setList(OrderList.getOrderList(this.orderList));
		OrderList.getAdapter(this.orderList).notifyDataSetChanged();
		// The list is hidden by a tab switch and shown again with its first page.
		if (OrderList.getLoadCount(this.orderList) == 1) {
			OrderList.getOrderListView(this.orderList).setVisibility(View.VISIBLE);
		}
		// The count comes from the adapter after rebinding, for example "title (20)".
		this.orderList.setTitleText(OrderList.getListTitle(this.orderList) + " (" + OrderList.getAdapter(this.orderList).getCount() + ")");
		// The footer goes back from the spinner to the "more" view.
		OrderList.getFooterMoreView(this.orderList).setVisibility(View.VISIBLE);
		OrderList.getFooterProgressLayout(this.orderList).setVisibility(View.GONE);
		// When loadCount reaches pageCount, all pages are in; 3 of 3 hides the footer.
		if (OrderList.getLoadCount(this.orderList) >= OrderList.getPageCount(this.orderList)) {
			OrderList.getFooterView(this.orderList).setVisibility(View.GONE);
		} else {
			OrderList.getFooterView(this.orderList).setVisibility(View.VISIBLE);
		}
	}
}
