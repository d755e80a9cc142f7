/*
 * Hides the ad area and shows the home logo in its place, the same fallback AdBannerRunnable uses
 * for an empty ad list.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.CompanyHome;

public final class AdEmptyRunnable implements Runnable {
    final CompanyHome home;

    public AdEmptyRunnable(CompanyHome companyHome) {
        this.home = companyHome;
    }

    @Override
    public void run() {
        CompanyHome.getAdRelativeLayout(this.home).setVisibility(View.GONE);
        CompanyHome.getHomeLogoLayout(this.home).setVisibility(View.VISIBLE);
    }
}
