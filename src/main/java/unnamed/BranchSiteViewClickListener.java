/*
 * Forwards every click on the views it is set on to the activity's handleClick, passing the
 * clicked view along.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.QueryBranchSite;

public final class BranchSiteViewClickListener implements
		View.OnClickListener {
	final QueryBranchSite activity;

	public BranchSiteViewClickListener(QueryBranchSite activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		QueryBranchSite.handleClick(this.activity, view);
	}
}
