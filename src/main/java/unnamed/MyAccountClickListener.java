/*
 * Home screen tile handler that starts the account screen on top of the home activity, which stays
 * beneath it on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.CompanyHome;
import com.tellevo.mobile.water.activity.MyAccount;

/**
 * Home tile: opens the customer's account.
 */
public final class MyAccountClickListener implements View.OnClickListener {
    final CompanyHome home;

    public MyAccountClickListener(CompanyHome companyHome) {
        this.home = companyHome;
    }

    @Override
    public void onClick(View view) {
        this.home.startActivity(new Intent(this.home, MyAccount.class));
    }
}
