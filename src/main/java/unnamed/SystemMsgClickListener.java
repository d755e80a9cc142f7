package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.MyAccount;
import com.tellevo.mobile.water.activity.SystemMessageTab;

/**
 * 系统消息
 */
public final class SystemMsgClickListener implements View.OnClickListener {

    final MyAccount activity;

    public SystemMsgClickListener(final MyAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This screen stays on the back stack.
        this.activity.startActivity(new Intent(this.activity, SystemMessageTab.class));
    }
}
