/*
 * Click handler that starts EditUserName from the held MyAccount activity; MyAccountTest expects
 * it behind the e_linearLayout_uname row.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.MyAccount;
import com.tellevo.mobile.water.activity.EditUserName;

/**
 * 修改昵称
 */
public final class UnameClickListener implements View.OnClickListener {

    final MyAccount activity;

    public UnameClickListener(final MyAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, EditUserName.class));
    }
}
