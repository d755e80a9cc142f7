/*
 * CartRefresher posts this to the scroll view, so the view returns to the top after the refreshed
 * content is laid out.
 */
package unnamed;

import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;

final class QuickSubscribeScrollToTopTask implements Runnable {
	final CartRefresher owner;

	QuickSubscribeScrollToTopTask(CartRefresher owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		QuickSubmitSubscribe.getOrderScrollView(this.owner.activity)
				.scrollTo(0, 0);
	}
}
