/*
 * Click handler that starts the TakeAddressManager screen, using the held MyAccount activity both
 * as the Intent's context and as the activity that starts it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.MyAccount;
import com.tellevo.mobile.water.activity.TakeAddressManager;

/**
 * 送货地址管理
 */
public final class TakeAddressClickListener implements View.OnClickListener {

    final MyAccount activity;

    public TakeAddressClickListener(final MyAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, TakeAddressManager.class));
    }
}
