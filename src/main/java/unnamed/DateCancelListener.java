/*
 * Click listener that only dismisses the DateChooseDialog passed to its constructor; that dialog
 * attaches it to its cancel text.
 */
package unnamed;

import android.view.View;

/**dismiss监听 */
final class DateCancelListener implements android.view.View.OnClickListener {
	DateCancelListener(DateChooseDialog datedialog) {
		dialog = datedialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}

	final DateChooseDialog dialog;
}
