/*
 * Scrolls the tracking screen's scroll view back to its top.
 */
package unnamed;

import com.tellevo.mobile.water.activity.OrderTrack;

/**
 * 滚动到顶部
 */
public final class ScrollResetRunnable implements Runnable {

    final OrderTrack track;

    public ScrollResetRunnable(final OrderTrack track) {
        this.track = track;
    }

    @Override
    public void run() {
        // Scroll position (0, 0) is the top-left of the content.
        OrderTrack.getScrollView(this.track).scrollTo(0, 0);
    }
}
