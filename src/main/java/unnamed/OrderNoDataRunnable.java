/*
 * Shows the orderNoData toast on the OrderLogisticsDetail screen each time it runs.
 */
package unnamed;

import com.tellevo.mobile.water.activity.OrderLogisticsDetail;
import com.tellevo.mobile.water.activity.R;

public final class OrderNoDataRunnable implements Runnable {
	final OrderLogisticsDetail activity;

	public OrderNoDataRunnable(OrderLogisticsDetail activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.showToastResource(R.string.orderNoData);
	}
}
