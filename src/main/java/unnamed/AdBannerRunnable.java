/*
 * Builds the home screen's advertisement banner from the ad list held by CompanyHome. With at
 * least one ad, it hides the home logo and shows the ad area. It makes one ImageView page per ad
 * and one indicator dot per page, then wires the pager's adapter, page-change listener and touch
 * listener, and starts the auto-scroll thread. With an empty list it shows the logo instead. It
 * changes views, so Android requires it to run on the UI thread.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tellevo.mobile.water.activity.CompanyHome;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.Advertisement;

import java.util.ArrayList;
import java.util.List;

public final class AdBannerRunnable implements Runnable {
    /**
     * The screen whose state every static accessor reads and writes; the touch listener and the
     * scroll task reach it through this object.
     */
    final CompanyHome home;

    public AdBannerRunnable(CompanyHome companyHome) {
        this.home = companyHome;
    }

    @Override
    public void run() {
        if (CompanyHome.getAdvertisements(this.home).size() > 0) {
            CompanyHome.getHomeLogoLayout(this.home).setVisibility(View.GONE);
            CompanyHome.getAdRelativeLayout(this.home).setVisibility(View.VISIBLE);
            // The dot container is looked up once and cached on the screen, so later rebuilds
            // reuse it.
            if (CompanyHome.getContainer(this.home) == null) {
                CompanyHome.setContainer(this.home,(ViewGroup) this.home.findViewById(R.id.b_viewGroup));
            }
            // Old dots are removed first, so the dot count matches the page count when the banner
            // is rebuilt.
            CompanyHome.getContainer(this.home).removeAllViews();
            List pages = new ArrayList();
            for (Advertisement advertisement : (List<Advertisement>) CompanyHome.getAdvertisements(this.home)) {
                ImageView imageView = new ImageView(this.home);
                imageView.setTag(advertisement.getPic());
                // The ad's flid is stored under tag_position so a click listener can read it back
                // from the view.
                imageView.setTag(R.id.tag_position, Integer.valueOf(advertisement.getFlid()));
                imageView.setBackgroundResource(R.drawable.product_img_empty);
                // The picture replaces the placeholder once loaded; the loader needs the URL tag set above.
                ImageLoader.getInstance().display(advertisement.getPic(), imageView, new AdImageLoadCallback());
                // Only ads with a positive flid get a click listener; zero or negative ones are
                // display-only.
                if (advertisement.getFlid() > 0) {
                    imageView.setOnClickListener(CompanyHome.getAdClickListener(this.home));
                }
                pages.add(imageView);
            }
            // One indicator dot per banner image, the first one selected
            CompanyHome.setImageViews(this.home,new ImageView[pages.size()]);
            // For example, with 3 ads, dots 0 to 2 are made: dot 0 gets the selected drawable and
            // dots 1 and 2 the normal one.
            for (int i = 0; i < pages.size(); i++) {
                CompanyHome.setImageView(this.home, new ImageView(this.home));
                CompanyHome.getImageView(this.home).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                CompanyHome.getImageView(this.home).setPadding(5, 5, 5, 5);
                // The array keeps every dot by page index, while the single imageView field ends
                // up holding only the last one.
                CompanyHome.getImageViews(this.home)[i] = CompanyHome.getImageView(this.home);
                if (i == 0) {
                    CompanyHome.getImageViews(this.home)[i].setBackgroundResource(R.drawable.banner_round_select);
                } else {
                    CompanyHome.getImageViews(this.home)[i].setBackgroundResource(R.drawable.banner_round_normal);
                }
                CompanyHome.getContainer(this.home).addView(CompanyHome.getImageViews(this.home)[i]);
            }
            // The adapter gets the views, in the same order as the data.
            CompanyHome.getAdvPager(this.home).setAdapter(new ViewListPagerAdapter(pages));
            CompanyHome.getAdvPager(this.home).setOnPageChangeListener(new BannerPageChangeListener(this.home));
            // The touch listener flips the screen's continue flag, which the scroll loop checks
            // before each step.
            CompanyHome.getAdvPager(this.home).setOnTouchListener(new AdBannerTouchListener(this));
            // One scroll thread per screen, started at the first build; it ends when the screen
            // is destroyed.
            if (CompanyHome.getScrollThread(this.home) == null) {
                // The returned thread is started at once, and the null check stops later rebuilds
                // from starting a second loop.
                CompanyHome.setScrollThread(this.home, new Thread(new AdAutoScrollTask(this))).start();
            }
            // Returning here skips the fallback below, which is only for an empty ad list.
            return;
        }
        CompanyHome.getAdRelativeLayout(this.home).setVisibility(View.GONE);
        CompanyHome.getHomeLogoLayout(this.home).setVisibility(View.VISIBLE);
    }
}
