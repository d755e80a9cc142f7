/*
 * Shows a warning dialog on the payment page saying the network request timed out. Its only button
 * finishes the page.
 */
package unnamed;

import com.tellevo.mobile.water.activity.PayMentPage;
import com.tellevo.mobile.water.activity.R;

public final class NetworkErrorDialogRunnable implements Runnable {

    final PayMentPage page;

    public NetworkErrorDialogRunnable(final PayMentPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it; the page can
        // be left only through the button.
        new AlertDialogBuilder(this.page)
                .setIcon(R.drawable.msg_warn)
                .setMessage(R.string.network_overtTime)
                .setCancelable(false)
                .setPositiveButton(new FinishActivityClickListener(this))
                .create().show();

    }
}
