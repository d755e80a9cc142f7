/*
 * Scrolls the NextSubmitOrder scroll view back to (0, 0). It reaches the activity through its
 * owning RefreshDatesRunnable.
 */
package unnamed;

import com.tellevo.mobile.water.activity.NextSubmitOrder;

final class NextOrderScrollToTopRunnable implements Runnable {
	final RefreshDatesRunnable owner;

	NextOrderScrollToTopRunnable(RefreshDatesRunnable owner) {
		this.owner = owner;
	}

	public void run() {
		NextSubmitOrder.getScrollView(owner.activity).scrollTo(0, 0);
	}
}
