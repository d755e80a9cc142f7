package unnamed;

import com.tellevo.mobile.water.activity.NextSubmitOrder;

/**
 * Scrolls the NextSubmitOrder scroll view back to the top.
 */
final class ScrollToTopRunnable2 implements Runnable {
	final RefreshDatesRunnable owner;

	ScrollToTopRunnable2(RefreshDatesRunnable owner) {
		this.owner = owner;
	}

	public void run() {
		NextSubmitOrder.getScrollView(owner.activity).scrollTo(0, 0);
	}
}
