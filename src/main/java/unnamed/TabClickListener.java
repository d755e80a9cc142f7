/*
 * Routes MyAccount's bottom navigation: each button's tag picks a destination, and MyAccount
 * finishes afterwards unless the tag is 4.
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
public final class TabClickListener implements View.OnClickListener {

    final MyAccount myAccount;

    public TabClickListener(final MyAccount myAccount) {
        this.myAccount = myAccount;
    }

    @Override
    public void onClick(View v) {
        // The tag on each nav button selects the target.
        final int tag = Integer.valueOf(v.getTag().toString());
        // A tag such as 7 matches no case, yet MyAccount is still finished below.
        switch (tag) {
            case 0:
                this.myAccount.startActivity(new Intent(this.myAccount, CompanyHome.class));
                break;
            case 1:
                // Tag 1 starts no activity here; openCheckout handles it, and MyAccount still
                // finishes afterwards.
                this.myAccount.openCheckout();
                break;
            case 2:
                this.myAccount.startActivity(new Intent(this.myAccount, OrderTrack.class));
                break;
            case 3:
                this.myAccount.startActivity(new Intent(this.myAccount, CustomerServiceCenter.class));
                break;
        }
        // Tag 4 is the current page, so it starts nothing and keeps the page open.
        if (tag != 4)
            this.myAccount.finish();
    }
}
