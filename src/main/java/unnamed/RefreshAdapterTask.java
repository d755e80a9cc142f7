package unnamed;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;

public final class RefreshAdapterTask implements Runnable {
	final QuickSubmitOrder order;

	public RefreshAdapterTask(QuickSubmitOrder order){
		this.order=order;
	}
	
	@Override
	public void run() {
		// The delivery list is refreshed before submit is enabled again.
		QuickSubmitOrder.getDeliveryAdapter(order).notifyDataSetChanged();
		QuickSubmitOrder.setSubmitReady(order,true);
	}
}
