package unnamed;

import com.tellevo.mobile.water.activity.OrderLogisticsDetail;

/**
 * Tells the log adapter its data changed; it is posted as a Runnable so the refresh runs on the UI
 * thread.
 */
public final class AdapterRefreshRunnable implements Runnable {
	final OrderLogisticsDetail activity;

	public AdapterRefreshRunnable(OrderLogisticsDetail activity) {
		this.activity = activity;
	}

	public void run() {
		OrderLogisticsDetail.getLogAdapter(this.activity).notifyDataSetChanged();
	}
}
