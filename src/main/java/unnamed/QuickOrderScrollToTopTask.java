/*
 * Scrolls the quick order scroll view back to the top; AddressRefresher posts it after updating
 * the total.
 */
package unnamed;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;

final class QuickOrderScrollToTopTask implements Runnable {
	final AddressRefresher parent;
	
	QuickOrderScrollToTopTask(AddressRefresher parent){
		this.parent=parent;
	}
	
	@Override
	public void run() {
		QuickSubmitOrder.getScrollView(parent.order).scrollTo(0, 0);
	}
}
