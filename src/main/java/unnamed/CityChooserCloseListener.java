/*
 * Click listener for the city chooser's close text; a click dismisses the CityTreeDialog it was
 * built with.
 */
package unnamed;

import android.view.View;

/** 关闭UI */
final class CityChooserCloseListener implements android.view.View.OnClickListener {
	CityChooserCloseListener(CityQuYuChooser citychooser,CityTreeDialog citydialog) {
		
		cityChooser = citychooser;
		dialog = citydialog;
	}

	final CityQuYuChooser cityChooser;
	final CityTreeDialog dialog;
	
	public void onClick(View v) {
		dialog.dismiss();
	}
}
