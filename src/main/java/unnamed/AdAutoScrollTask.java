package unnamed;

import com.tellevo.mobile.water.activity.CompanyHome;

/**
 * Posts the current page index to the handler whenever auto-scroll is on, then advances the index.
 */
final class AdAutoScrollTask implements Runnable {
    final AdBannerRunnable banner;

    AdAutoScrollTask(AdBannerRunnable adBannerRunnable) {
        this.banner = adBannerRunnable;
    }

    @Override
    public void run() {
        while (true) {
            if (CompanyHome.isAutoScroll(this.banner.home)) {
                CompanyHome.getHandler(this.banner.home).sendEmptyMessage(CompanyHome.getIndex(this.banner.home).get());
                CompanyHome.advance(this.banner.home);
            }
        }
    }
}
