/*
 * Click listener that reloads the detail screen with loadData(activity, false). This is the same
 * call the ORDER broadcast makes.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.OrderLogisticsDetail;

public final class ReloadOrderClickListener implements View.OnClickListener {
	final OrderLogisticsDetail activity;

	public ReloadOrderClickListener(OrderLogisticsDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		OrderLogisticsDetail.loadData(activity, false);
	}
}
