/*
 * Broadcast receiver that reloads the detail screen through loadData(activity, false). It does
 * this only when the TYPE extra equals "ORDER", ignoring case; other types do nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tellevo.mobile.water.activity.OrderLogisticsDetail;

public final class OrderRefreshReceiver extends BroadcastReceiver {
	final OrderLogisticsDetail activity;

	public OrderRefreshReceiver(OrderLogisticsDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String type = intent.getStringExtra("TYPE");
		// A broadcast without a TYPE extra gives null here, and calling equalsIgnoreCase on it
		// throws.
		if (type.equalsIgnoreCase("ORDER")) {
			OrderLogisticsDetail.loadData(activity, false);
		}
	}
}
