/*
 * Shows the outcome of a cancel request on the cancel-reason screen. A null or empty result means
 * no network, exactly "1" (case ignored) means success, and any other text is shown as the error
 * message.
 */
package unnamed;

import com.tellevo.mobile.water.activity.CancelOrderReason;
import com.tellevo.mobile.water.activity.R;

public final class CancelOrderResult implements Runnable {
    final CancelOrderReason activity;
    final String result;

    public CancelOrderResult(CancelOrderReason cancelOrderReason, String result) {
        this.activity = cancelOrderReason;
        this.result = result;
    }

    @Override
    public void run() {
        // On both failure paths the submit button is enabled again so the user can retry; on
        // success it stays disabled.
        if (this.result == null || this.result.length() <= 0) {
            CancelOrderReason.getSubmitButton(this.activity).setEnabled(true);
            this.activity.showNoNetwork();
        } else if (this.result.equalsIgnoreCase("1")) {
            this.activity.playSound(R.raw.succeed);
            // The dialog is not cancelable, so its button, which sets the result and finishes the
            // screen, is the only way out.
            new AlertDialogBuilder(this.activity).setCancelable(false).setMessage(R.string.cancel_order_ok).setIcon(R.drawable.msg_succeed).setPositiveButton(new CancelOrderDialogListener(this)).create().show();
        } else {
            CancelOrderReason.getSubmitButton(this.activity).setEnabled(true);
            this.activity.playSound(R.raw.failed);
            new AlertDialogBuilder(this.activity).setIcon(R.drawable.msg_warn).setMessage(this.result).create().show();
        }
    }
}
