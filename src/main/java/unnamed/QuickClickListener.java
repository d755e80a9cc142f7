/*
 * Handles the bottom navigation buttons on the customer service page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.CompanyHome;
import com.tellevo.mobile.water.activity.CustomerServiceCenter;
import com.tellevo.mobile.water.activity.MyAccount;
import com.tellevo.mobile.water.activity.OrderTrack;

/**
 * 底部导航
 */
public final class QuickClickListener implements View.OnClickListener {

    final CustomerServiceCenter center;

    public QuickClickListener(final CustomerServiceCenter center) {
        this.center = center;
    }

    @Override
    public void onClick(View v) {
        // The tag on each nav button selects the target.
        final int tag = Integer.valueOf(v.getTag().toString());
        // The view's tag must be a number string, or parsing throws before any navigation.
        switch (tag) {
            case 0:
                this.center.startActivity(new Intent(this.center, CompanyHome.class));
                break;
            case 1:
                // Checkout opens through the page's own openCheckout, not an intent created here.
                this.center.openCheckout();
                break;
            case 2:
                this.center.startActivity(new Intent(this.center, OrderTrack.class));
                break;
            case 4:
                this.center.startActivity(new Intent(this.center, MyAccount.class));
                break;
        }
        // Tag 3 is the current page, so it starts nothing and keeps the page open.
        if (tag != 3)
            this.center.finish();
    }
}
