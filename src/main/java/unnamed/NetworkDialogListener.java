/*
 * Dialog button handler that finishes the complaint detail activity whichever button it is
 * attached to, since the which argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.tellevo.mobile.water.activity.ComplaintDetail;

/**
 * Closes the complaint detail after the network-off warning.
 */
public final class NetworkDialogListener implements DialogInterface.OnClickListener {
    final ComplaintDetail detail;

    public NetworkDialogListener(ComplaintDetail complaintDetail) {
        this.detail = complaintDetail;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.detail.finish();
    }
}
