/*
 * Shows a network-timeout warning on the complaint screen; its button, through
 * TimeoutDismissListener, finishes that screen.
 */
package unnamed;

import com.tellevo.mobile.water.activity.ComplaintManager;
import com.tellevo.mobile.water.activity.R;

public final class NetworkTimeoutRunnable implements Runnable {
    final ComplaintManager manager;

    public NetworkTimeoutRunnable(ComplaintManager complaintManager) {
        this.manager = complaintManager;
    }

    @Override
    public void run() {
        new AlertDialogBuilder(this.manager).setIcon(R.drawable.msg_warn).setMessage(R.string.network_overtTime).setPositiveButton(new TimeoutDismissListener(this)).create().show();
    }
}
