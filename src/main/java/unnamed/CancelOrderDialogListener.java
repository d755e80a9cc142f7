/*
 * Closes the cancel-reason screen when the success dialog's button is pressed, returning a result
 * code chosen by cancel type together with the screen's own starting intent.
 */
package unnamed;

import android.content.DialogInterface;

import com.tellevo.mobile.water.activity.CancelOrderReason;

final class CancelOrderDialogListener implements DialogInterface.OnClickListener {
    final CancelOrderResult task;

    CancelOrderDialogListener(CancelOrderResult cancelOrderResult) {
        this.task = cancelOrderResult;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Cancel type 2 gives 515241520, and every other type gives 515241514.
        int resultCode = CancelOrderReason.getCancelType(this.task.activity) == 2 ? 515241520 : 515241514;
        this.task.activity.setResult(resultCode, this.task.activity.getIntent());
        this.task.activity.finish();
    }
}
