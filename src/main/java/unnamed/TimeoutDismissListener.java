/*
 * Dialog button handler for the network-timeout warning: finishes the complaint screen held by the
 * NetworkTimeoutRunnable, ignoring the dialog and the button index.
 */
package unnamed;

import android.content.DialogInterface;

final class TimeoutDismissListener implements DialogInterface.OnClickListener {
    final NetworkTimeoutRunnable timeoutRunnable;

    TimeoutDismissListener(NetworkTimeoutRunnable networkTimeoutRunnable) {
        this.timeoutRunnable = networkTimeoutRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.timeoutRunnable.manager.finish();
    }
}
