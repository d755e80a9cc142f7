/*
 * Click listener for the service chooser's close text; a click dismisses the ServiceProjectDialog
 * it was built with.
 */
package unnamed;

import android.view.View;

/** 关闭UI */
final class ServiceProjectCloseListener implements android.view.View.OnClickListener {
	ServiceProjectCloseListener(ServiceProjectChooser citychooser,ServiceProjectDialog citydialog) {
		
		chooser = citychooser;
		dialog = citydialog;
	}

	final ServiceProjectChooser chooser;
	final ServiceProjectDialog dialog;
	
	public void onClick(View v) {
		dialog.dismiss();
	}
}
