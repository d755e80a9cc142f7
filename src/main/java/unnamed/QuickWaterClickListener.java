package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.CompanyHome;

/**
 * Home tile "quick water": starts an order the same way as the checkout entry of the bottom menus.
 */
public final class QuickWaterClickListener implements View.OnClickListener {
    final CompanyHome home;

    public QuickWaterClickListener(CompanyHome companyHome) {
        this.home = companyHome;
    }

    @Override
    public void onClick(View view) {
        // Calls openCheckout, so this tile and the bottom menus start an order the same way.
        this.home.openCheckout();
    }
}
