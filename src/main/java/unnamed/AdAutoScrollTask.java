package unnamed;

import com.tellevo.mobile.water.activity.CompanyHome;

/**
 * Posts the current page index to the handler whenever auto-scroll is on, then advances the index,
 * until the home screen is destroyed.
 */
final class AdAutoScrollTask implements Runnable {
    final AdBannerRunnable banner;

    AdAutoScrollTask(AdBannerRunnable adBannerRunnable) {
        this.banner = adBannerRunnable;
    }

    @Override
    public void run() {
        while (!this.banner.home.isDestroyed()) {
            if (CompanyHome.isContinue(this.banner.home)) {
                CompanyHome.getPageHandler(this.banner.home).sendEmptyMessage(CompanyHome.getBannerIndex(this.banner.home).get());
                CompanyHome.advancePoint(this.banner.home);
            }
        }
    }
}
