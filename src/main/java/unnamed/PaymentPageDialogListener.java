package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellevo.mobile.water.activity.PayMentPage;

/**
 * Handles the phone-pay button of the payment-choice dialog. It opens PayMentPage with the order
 * text, subjects, order id, total and item count built by SubmitResultHandler, then finishes the
 * order page.
 */
final class PaymentPageDialogListener implements DialogInterface.OnClickListener {
    final SubmitResultHandler owner;
    final StringBuffer contentBuffer;
    final StringBuffer subjectBuffer;
    final double total;
    final int number;

    PaymentPageDialogListener(SubmitResultHandler owner, StringBuffer contentBuffer, StringBuffer subjectBuffer, double total, int number) {
        this.owner = owner;
        this.contentBuffer = contentBuffer;
        this.subjectBuffer = subjectBuffer;
        this.total = total;
        this.number = number;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent payMentPage = new Intent(owner.page, PayMentPage.class);
        // Both buffers end with a comma, which is dropped here, so "A,B," becomes "A,B". They are
        // never empty, since the dialog only appears when at least one counted item made the total
        // positive.
        payMentPage.putExtra("OrderContent", contentBuffer.subSequence(0, contentBuffer.length() - 1));
        payMentPage.putExtra("GoodSubject", subjectBuffer.subSequence(0, subjectBuffer.length() - 1));
        payMentPage.putExtra("OrderID", owner.orderId);
        payMentPage.putExtra("Total", total);
        payMentPage.putExtra("Number", number);
        owner.page.startActivity(payMentPage);
        owner.page.finish();
    }
}
