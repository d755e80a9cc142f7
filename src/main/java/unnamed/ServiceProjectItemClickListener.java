/*
 * Handles a tap on a project. The tapped view is stored on the chooser, its FWProject tag is
 * passed to OrderDialogHelper.onProjectSelected, and the dialog, when one was given, is closed.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.tellevo.mobile.water.entity.FWProject;

/** 子项的点击事件 */
final class ServiceProjectItemClickListener implements android.widget.ExpandableListView.OnChildClickListener {

	ServiceProjectItemClickListener(ServiceProjectChooser chooser, ServiceProjectDialog dialog) {
		this.chooser = chooser;
		this.dialog = dialog;
	}

	final ServiceProjectChooser chooser;
	final ServiceProjectDialog dialog;

	/**
	 * The child view's tag must be an FWProject for the selection to be reported.
	 */
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		chooser.selectedView = v;
		Object obj = v.getTag();
		if (obj != null) {
			OrderDialogHelper.onProjectSelected((FWProject) obj);
		}
		if (dialog != null) {
			dialog.dismiss();
		}
		// Returning false leaves the click unconsumed by this handler.
		return false;
	}
}
