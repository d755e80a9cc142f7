/*
 * Pages through a fixed list of views, using each view itself as the page key.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

	private List views = null;

	public ViewListPagerAdapter(List views) {
		this.views = views;
	}

	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));
	}

	public void finishUpdate(View container) {
	}

	public int getCount() {
		return views.size();
	}

	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) this.views.get(position), 0);
		return this.views.get(position);
	}

	/**
	 * Identity comparison works because instantiateItem returns the view it added.
	 */
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	public Parcelable saveState() {
		// No state is saved, so restoreState has nothing to restore.
		return null;
	}

	public void startUpdate(View container) {
	}

}
