package unnamed;

import com.tellevo.mobile.water.activity.OrderLogisticsDetail;

import java.util.List;

/**
 * Hands the log rows to the adapter and tells it its data changed; it is posted as a Runnable so
 * both run on the UI thread.
 */
public final class AdapterRefreshRunnable implements Runnable {
	final OrderLogisticsDetail activity;
	final List data;

	public AdapterRefreshRunnable(OrderLogisticsDetail activity, List data) {
		this.activity = activity;
		this.data = data;
	}

	public void run() {
		OrderLogisticsDetail.getLogAdapter(this.activity).setData(this.data);
		OrderLogisticsDetail.getLogAdapter(this.activity).notifyDataSetChanged();
	}
}
