package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.CompanyHome;

/**
 * Shows the count of goods in the cart on the cart badge and hides it at zero.
 */
public final class CartBadgeUpdater implements Runnable {
    final CompanyHome home;

    public CartBadgeUpdater(CompanyHome companyHome) {
        this.home = companyHome;
    }

    @Override
    public void run() {
        int size = AppSession.getInstance().cartGoods.size();
        CompanyHome.getCartTextView(this.home).setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        CompanyHome.getCartTextView(this.home).setText(String.valueOf(size));
    }
}
