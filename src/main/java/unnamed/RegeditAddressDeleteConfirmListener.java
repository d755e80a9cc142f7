/*
 * Positive-button handler of the delete confirmation. It sends the address captured when the
 * dialog was built to the adapter's submitDelete; the which argument is not read.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.Map;

final class RegeditAddressDeleteConfirmListener implements DialogInterface.OnClickListener {

    final RegeditAddressDeleteListener listener;
    final Map address;

    RegeditAddressDeleteConfirmListener(RegeditAddressDeleteListener listener, Map address) {
        this.listener = listener;
        this.address = address;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.listener.adapter.submitDelete(this.address);
    }
}
