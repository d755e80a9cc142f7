package unnamed;

import com.tellevo.mobile.water.activity.QueryBranchSite;

import java.util.List;

/**
 * Shows the loaded branch sites, then scrolls back to the top; posted so it runs on the UI thread.
 */
public final class BranchSiteHolder implements Runnable {
	final QueryBranchSite activity;
	final List data;

	public BranchSiteHolder(QueryBranchSite activity, List data) {
		this.activity = activity;
		this.data = data;
	}

	public void run() {
		// No dialog may have been shown, so it can be null.
		if (QueryBranchSite.getLoadingDialog(activity) != null) {
			QueryBranchSite.getLoadingDialog(activity).dismiss();
		}
		QueryBranchSite.getSiteAdapter(activity).setData(data);
		// The list sits in the scroll view, so it gets the height of all its rows.
		ListViewUtils.setListViewHeight(activity, QueryBranchSite.getSiteListView(activity), QueryBranchSite.getSiteAdapter(activity), 64);
		QueryBranchSite.getSiteAdapter(activity).notifyDataSetChanged();
		// data must not be null; an empty list still clears the adapter before the toast.
		if (data.size() == 0) {
			activity.showToastText("暂无网点信息");
		}
		// Posted so the scroll runs after the new list height is laid out.
		QueryBranchSite.getScrollView(activity).post(new BranchSiteScrollTask(this));
	}
}
