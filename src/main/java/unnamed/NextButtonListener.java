/*
 * Click listener for the update dialog's positive button; it keeps the UpdateDialogTask, but its
 * onClick takes no action.
 */
package unnamed;

import android.content.DialogInterface;

final class NextButtonListener implements DialogInterface.OnClickListener {
    final UpdateDialogTask task;

    NextButtonListener(UpdateDialogTask task) {
        this.task = task;
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public void onClick(DialogInterface dialog, int which) {
    }
}
