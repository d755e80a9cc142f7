/*
 * Handles the negative button of the payment-choice dialog. It opens the logistics detail screen
 * for the order just submitted, found by the page's order GUID with DHID 0, then finishes the
 * order page.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellevo.mobile.water.activity.NextSubmitSubscribe;
import com.tellevo.mobile.water.activity.OrderLogisticsDetail;

final class LogisticsDetailDialogListener implements DialogInterface.OnClickListener {
    final SubmitResultHandler owner;

    LogisticsDetailDialogListener(SubmitResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent orderDetail = new Intent(owner.page, OrderLogisticsDetail.class);
        orderDetail.putExtra("GUID", NextSubmitSubscribe.getOrderGuid(owner.page));
        orderDetail.putExtra("DHID", 0);
        owner.page.startActivity(orderDetail);
        // Finishing removes the submit form from the back stack.
        owner.page.finish();
    }
}
