package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.NewestPrivilege;

/**
 * Title refresh button of the offers screen: loads the list again.
 */
public final class RefreshClickListener implements View.OnClickListener {
    final NewestPrivilege privilege;

    public RefreshClickListener(NewestPrivilege privilege) {
        this.privilege = privilege;
    }

    /**
     * Each tap calls loadPrivileges on the offers screen to load its list again.
     */
    @Override
    public void onClick(View view) {
        NewestPrivilege.loadPrivileges(this.privilege);
    }
}
