/*
 * Button handler for the network timeout dialog; it finishes the detail activity held by its
 * TimeoutDialogRunnable.
 */
package unnamed;

import android.content.DialogInterface;

final class TimeoutDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final TimeoutDialogRunnable parent;

	TimeoutDialogListener(TimeoutDialogRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.parent.activity.finish();
	}
}
