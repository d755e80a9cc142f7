/*
 * Click listener that only dismisses the PicUploadDialog given to its constructor; that dialog
 * attaches it to its cancel text.
 */
package unnamed;

import android.view.View;

/**dismiss监听 */
final class PicCancelListener implements android.view.View.OnClickListener {
	PicCancelListener(PicUploadDialog picuploaddialog) {
		dialog = picuploaddialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}

	final PicUploadDialog dialog;
}
