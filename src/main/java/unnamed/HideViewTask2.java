package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;

/**
 * Hides the empty-state view. Meant to run on the UI thread.
 */
public final class HideViewTask2 implements Runnable{
	final QuickSubmitOrder order;
	
	public HideViewTask2(QuickSubmitOrder order){
		this.order=order;
	}
	
	@Override
	public void run() {
		QuickSubmitOrder.getEmptyView(order).setVisibility(View.GONE);
	}
	
}
