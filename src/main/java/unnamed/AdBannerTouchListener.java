/*
 * Pauses banner auto-scroll by clearing the screen's continue flag on press or drag, and sets the
 * flag again on release or any other action.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tellevo.mobile.water.activity.CompanyHome;

final class AdBannerTouchListener implements View.OnTouchListener {
    final AdBannerRunnable banner;

    AdBannerTouchListener(AdBannerRunnable adBannerRunnable) {
        this.banner = adBannerRunnable;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Pause auto-scrolling while the user presses or drags the banner
        switch (motionEvent.getAction()) {
            // A release or any other action resumes scrolling.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                CompanyHome.setContinue(this.banner.home, false);
                // Returning false leaves the event unconsumed, so the pager still handles the
                // swipe itself.
                return false;
            case MotionEvent.ACTION_UP:
                CompanyHome.setContinue(this.banner.home, true);
                return false;
            default:
                CompanyHome.setContinue(this.banner.home, true);
                return false;
        }
    }
}
