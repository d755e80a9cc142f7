package unnamed;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;

public final class RefreshAdapterTask implements Runnable {
	final QuickSubmitOrder order;

	public RefreshAdapterTask(QuickSubmitOrder order){
		this.order=order;
	}
	
	@Override
	public void run() {
		// The product list is refreshed before the products count as loaded.
		QuickSubmitOrder.getProductAdapter(order).notifyDataSetChanged();
		QuickSubmitOrder.setProductsLoaded(order,true);
	}
}
