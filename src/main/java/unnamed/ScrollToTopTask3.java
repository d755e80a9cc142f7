package unnamed;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;

/**
 * Scrolls the order screen back to the top once it is posted.
 */
final class ScrollToTopTask3 implements Runnable {
	final AddressRefresher parent;
	
	ScrollToTopTask3(AddressRefresher parent){
		this.parent=parent;
	}
	
	@Override
	public void run() {
		QuickSubmitOrder.getScrollView(parent.order).scrollTo(0, 0);
	}
}
