/*
 * Finishes the complaint detail screen reached through the warning object when the dialog button
 * is pressed; the dialog and button index are ignored.
 */
package unnamed;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
    final ComplaintDetailWarning warning;

    FinishDialogListener(ComplaintDetailWarning complaintDetailWarning) {
        this.warning = complaintDetailWarning;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.warning.complaintDetail.finish();
    }
}
