/*
 * Pager adapter over a fixed list of prebuilt page views. Each page object is the view itself.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class PicPagerAdapter extends PagerAdapter {

    final PicBrowseUpdater owner;
    /**
     * Page views in display order; the adapter never adds or removes entries.
     */
    final ArrayList<View> views;

    PicPagerAdapter(final PicBrowseUpdater owner, final ArrayList<View> views) {
        this.owner = owner;
        this.views = views;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity check works because instantiateItem returns the page view itself as its key.
        return view == o;
    }

    @Override
    public int getCount() {
        // The page count is the list size, so an empty list gives a pager with no pages.
        return this.views.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        // The same view is returned so that isViewFromObject and destroyItem can find it again.
        return views.get(position);
    }
}
