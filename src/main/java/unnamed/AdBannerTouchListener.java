package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tellevo.mobile.water.activity.CompanyHome;

/**
 * Touch handler that toggles auto-scroll. It always returns false so the pager still handles the
 * gesture.
 */
final class AdBannerTouchListener implements View.OnTouchListener {
    final AdBannerRunnable banner;

    AdBannerTouchListener(AdBannerRunnable adBannerRunnable) {
        this.banner = adBannerRunnable;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Pause auto-scrolling while the user presses or drags the banner
        switch (motionEvent.getAction()) {
            // Action 0 is a press and 2 is a move; action 1, a release, and any other action
            // resume scrolling.
            case 0:
            case 2:
                CompanyHome.setContinue(this.banner.home, false);
                return false;
            case 1:
                CompanyHome.setContinue(this.banner.home, true);
                return false;
            default:
                CompanyHome.setContinue(this.banner.home, true);
                return false;
        }
    }
}
