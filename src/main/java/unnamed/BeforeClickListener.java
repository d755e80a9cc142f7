package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.OrderList;
import com.tellevo.mobile.water.activity.R;

/**
 * Header tab "before": switches to state 0 and reloads the list from the first page.
 */
public final class BeforeClickListener implements View.OnClickListener {
	final OrderList activity;

	public BeforeClickListener(OrderList activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		OrderList.getBeforeRadio(this.activity).setTextColor(this.activity.getResources().getColor(R.color.radio_focus));
		OrderList.getInsideRadio(this.activity).setTextColor(this.activity.getResources().getColor(R.color.radio_normal));
		// State 0 is the before tab; the header colours above mark it as chosen.
		OrderList.setCurrentState(this.activity, 0);
		// loadCount 0 makes the next load the first one, which clears the list.
		OrderList.setLoadCount(this.activity, 0);
		// Page count goes back to 1 together with loadCount so paging restarts.
		OrderList.setPageCount(this.activity, 1);
		// The list is hidden before the reload starts.
		OrderList.getOrderListView(this.activity).setVisibility(View.GONE);
		OrderList.loadOrders(this.activity);
	}
}
