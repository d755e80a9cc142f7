package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.tellevo.mobile.water.activity.CompanyHome;
import com.tellevo.mobile.water.activity.R;

/**
 * Keeps the banner index and the indicator dots in step with the page shown.
 */
final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final CompanyHome home;

    BannerPageChangeListener(CompanyHome companyHome) {
        this.home = companyHome;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The auto-scroll thread goes on from the page the user chose.
        CompanyHome.getBannerIndex(this.home).getAndSet(position);
        // Every dot is reset, so exactly one shows selected while position is within the dots; a
        // position past them leaves all dots normal.
        ImageView[] dots = CompanyHome.getImageViews(this.home);
        for (int i = 0; i < dots.length; i++) {
            if (i == position) {
                dots[i].setBackgroundResource(R.drawable.banner_round_select);
            } else {
                dots[i].setBackgroundResource(R.drawable.banner_round_normal);
            }
        }
    }
}
