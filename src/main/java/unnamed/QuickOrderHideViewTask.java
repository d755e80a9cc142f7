package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;

/**
 * Hides the product panel's loading layout. Meant to run on the UI thread.
 */
public final class QuickOrderHideViewTask implements Runnable{
	final QuickSubmitOrder order;
	
	public QuickOrderHideViewTask(QuickSubmitOrder order){
		this.order=order;
	}
	
	@Override
	public void run() {
		// GONE rather than INVISIBLE, so the layout gives up its space.
		QuickSubmitOrder.getLoadLayout(order).setVisibility(View.GONE);
	}
	
}
