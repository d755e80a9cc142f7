package unnamed;

import com.tellevo.mobile.water.activity.OrderList;
import com.tellevo.mobile.water.activity.R;

/**
 * Tells the user there are no (more) orders after an empty reply.
 */
public final class ShowNoMoreRunnable implements Runnable {
	final OrderList orderList;

	public ShowNoMoreRunnable(OrderList orderList) {
		this.orderList = orderList;
	}

	public void run() {
		// Only a toast is shown; the list is not touched.
		this.orderList.showToastResource(R.string.orderNoData);
	}
}
