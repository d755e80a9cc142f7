/*
 * Home screen tile handler that starts the newest offers screen, keeping the home activity open
 * beneath it so back returns there.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.CompanyHome;
import com.tellevo.mobile.water.activity.NewestPrivilege;

/**
 * Home tile: opens the newest offers.
 */
public final class NewPrivilegeClickListener implements View.OnClickListener {
    final CompanyHome home;

    public NewPrivilegeClickListener(CompanyHome companyHome) {
        this.home = companyHome;
    }

    @Override
    public void onClick(View view) {
        this.home.startActivity(new Intent(this.home, NewestPrivilege.class));
    }
}
