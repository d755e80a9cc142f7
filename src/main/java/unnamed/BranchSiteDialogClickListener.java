/*
 * Handles a click in the branch site choice dialog. It closes the dialog, applies the choice named
 * by the clicked view's tag, then queries the sites again.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.QueryBranchSite;

public final class BranchSiteDialogClickListener implements
		View.OnClickListener {
	final QueryBranchSite activity;

	public BranchSiteDialogClickListener(QueryBranchSite activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		QueryBranchSite.getChoiceDialog(this.activity).dismiss();
		// Only a tag of "1", in any letter case, applies true; any other tag applies false, and
		// the tag must not be null.
		if (view.getTag().toString().equalsIgnoreCase("1"))
			QueryBranchSite.applyChoice(this.activity, true);
		else {
			QueryBranchSite.applyChoice(this.activity, false);
		}
		QueryBranchSite.querySites(this.activity, Boolean.valueOf(true));
	}
}
