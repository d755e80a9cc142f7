/*
 * Handler on the offers page that ends the fly-to-cart animation when message 0 arrives. It
 * empties the animation layer and clears the animating flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tellevo.mobile.water.activity.NewestPrivilege;

/**
 * Clears the fly-to-cart layer once the last animation has ended.
 */
public final class PrivilegeAnimHandler extends Handler {
    final NewestPrivilege privilege;

    public PrivilegeAnimHandler(NewestPrivilege privilege) {
        this.privilege = privilege;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // A failure while removing views is ignored, so the flag below is still reset.
                try {
                    NewestPrivilege.getAnimLayer(this.privilege).removeAllViews();
                } catch (Exception ex) {
                }
                // Reset even when the removal threw, so a new animation can start.
                NewestPrivilege.setAnimating(this.privilege, false);
                break;
        }
    }
}
