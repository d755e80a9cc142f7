/*
 * When run, scrolls the activity's scroll view, reached through the holder, back to its top-left
 * corner.
 */
package unnamed;

import com.tellevo.mobile.water.activity.QueryBranchSite;

final class BranchSiteScrollTask implements Runnable {
	final BranchSiteHolder holder;

	BranchSiteScrollTask(
			BranchSiteHolder holder) {
		this.holder = holder;
	}

	public void run() {
		QueryBranchSite.getScrollView(this.holder.activity).scrollTo(0, 0);
	}
}
