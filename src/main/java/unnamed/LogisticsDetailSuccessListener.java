/*
 * Handles the button of the order-success dialog. It opens the logistics detail screen for the
 * submitted order, keyed by the page's order GUID with DHID 0, and finishes the order page.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellevo.mobile.water.activity.NextSubmitSubscribe;
import com.tellevo.mobile.water.activity.OrderLogisticsDetail;

final class LogisticsDetailSuccessListener implements DialogInterface.OnClickListener {
    final SubmitResultHandler owner;

    LogisticsDetailSuccessListener(SubmitResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent orderDetail = new Intent(owner.page, OrderLogisticsDetail.class);
        // The GUID is read at click time, so it is the one set by the latest submit.
        orderDetail.putExtra("GUID", NextSubmitSubscribe.getOrderGuid(owner.page));
        orderDetail.putExtra("DHID", 0);
        owner.page.startActivity(orderDetail);
        owner.page.finish();
    }
}
