/*
 * Click handler that starts UserSetting from the held MyAccount activity; MyAccountTest expects it
 * behind the e_linearLayout_userSetting row.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.MyAccount;
import com.tellevo.mobile.water.activity.UserSetting;

/**
 * 设置
 */
public final class UserSettingClickListener implements View.OnClickListener {

    final MyAccount activity;

    public UserSettingClickListener(final MyAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, UserSetting.class));
    }
}
