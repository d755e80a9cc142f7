/*
 * Scrolls the tracking screen's scroll view back to its top; the updater posts it after refreshing
 * the list.
 */
package unnamed;

import com.tellevo.mobile.water.activity.OrderTrack;

final class OrderTrackScrollTask implements Runnable {

    final OrderTrackUpdater updater;

    OrderTrackScrollTask(final OrderTrackUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        // Gets the screen through the updater that created this task.
        OrderTrack.getScrollView(updater.track).scrollTo(0, 0);
    }
}
