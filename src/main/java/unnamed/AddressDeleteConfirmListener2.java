package unnamed;

import android.content.DialogInterface;

import java.util.Map;

/**
 * On confirm, passes the captured address map to submitDelete.
 */
final class AddressDeleteConfirmListener2 implements DialogInterface.OnClickListener {

    final AddressDeleteListener2 listener;
    /**
     * Captured when the dialog opens, so a later change of position does not alter what gets
     * deleted.
     */
    final Map address;

    AddressDeleteConfirmListener2(AddressDeleteListener2 listener, Map address) {
        this.listener = listener;
        this.address = address;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.listener.adapter.submitDelete(this.address);
    }
}
