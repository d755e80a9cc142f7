/*
 * Positive-button handler for the network-timeout dialog of the payment page; it closes the page
 * that showed the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class FinishActivityClickListener implements android.content.DialogInterface.OnClickListener {

    final NetworkErrorDialogRunnable owner;

    FinishActivityClickListener(final NetworkErrorDialogRunnable owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reaches the page through the owning runnable rather than holding its own reference.
        this.owner.page.finish();
    }
}
