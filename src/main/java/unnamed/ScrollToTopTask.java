/*
 * Scrolls the order page's scroll view back to the top; RefreshOrderViewTask posts it after
 * refreshing the list.
 */
package unnamed;

import com.tellevo.mobile.water.activity.NextSubmitSubscribe;

final class ScrollToTopTask implements Runnable {
    final RefreshOrderViewTask owner;

    ScrollToTopTask(RefreshOrderViewTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NextSubmitSubscribe.getScrollView(owner.page).scrollTo(0, 0);
    }
}
