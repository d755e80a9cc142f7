/*
 * Click listener that only dismisses the SendTimeDialog given to its constructor; that dialog
 * attaches it to its cancel text.
 */
package unnamed;

import android.view.View;

/**dismiss监听 */
final class SendTimeCancelListener implements android.view.View.OnClickListener {
	SendTimeCancelListener(SendTimeDialog sendtimedialog) {
		dialog = sendtimedialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}

	final SendTimeDialog dialog;
}
