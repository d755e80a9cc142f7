/*
 * Opens the voucher manager from the payment page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.PayMentPage;
import com.tellevo.mobile.water.activity.VoucherManager;

public final class VoucherClickListener implements View.OnClickListener {

    final PayMentPage page;

    public VoucherClickListener(final PayMentPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Started without a request code, so the payment page gets no result back from the voucher
        // screen.
        page.startActivity(new Intent(page, VoucherManager.class));
    }
}
