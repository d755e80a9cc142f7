/*
 * Refreshes the payment method list on the payment page once its data is filled, then shows the
 * page body.
 */
package unnamed;

import com.tellevo.mobile.water.activity.PayMentPage;
import com.tellevo.mobile.water.activity.R;

/**
 * 支付列表更新
 */
public final class PayListUpdater implements Runnable {

    final PayMentPage page;

    public PayListUpdater(final PayMentPage page) {
        this.page = page;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void run() {
        // With 0 methods the list area is hidden, 1 method gets no divider, and 2 or more get a
        // dashed divider.
        int count = PayMentPage.getPayTypeData(this.page).size();
        if (count == 0) {
            PayMentPage.getPayTypeListLayout(this.page).setVisibility(android.view.View.GONE);
        }
        if (count == 1) {
            PayMentPage.getPayTypeListView(this.page).setDivider(null);
        } else if (count > 1) {
            PayMentPage.getPayTypeListView(this.page).setDivider(this.page.getResources().getDrawable(R.drawable.line_dashed_horizontal));
        }
        // Runs whatever the count, so the adapter always redraws from the current data.
        PayMentPage.getPayTypeAdapter(this.page).notifyDataSetChanged();
        // The body is shown even when the list area was hidden.
        PayMentPage.getBodyLayout(this.page).setVisibility(android.view.View.VISIBLE);
    }
}
