/*
 * Runnable that builds and shows the network-timeout alert on the service detail screen. Back
 * cannot dismiss it, so the only way out is the positive button, whose listener is given the
 * detail screen.
 */
package unnamed;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.ServiceDetail;

/**
 * Shows a non-cancelable network-timeout warning on the service detail; its button closes the
 * screen.
 */
public final class DetailErrorRunnable implements Runnable {
    final ServiceDetail detail;

    public DetailErrorRunnable(ServiceDetail serviceDetail) {
        this.detail = serviceDetail;
    }

    @Override
    public void run() {
        new AlertDialogBuilder(this.detail)
                .setIcon(R.drawable.msg_warn)
                .setMessage(R.string.network_overtTime)
                .setCancelable(false)
                .setPositiveButton(new FinishDialogClickListener(this.detail))
                .create()
                .show();
    }
}
