/*
 * Counts the running animations for one screen: each start adds one and each end takes one away.
 * When an end brings the count to 0, the screen's animating flag is set and message 0 goes to its
 * handler, which clears the layer. Exactly one of the two fields is set, and a null privilege
 * selects the quoted goods path.
 */
package unnamed;

import android.view.animation.Animation;

import com.tellevo.mobile.water.activity.MyGoodsQuoted;
import com.tellevo.mobile.water.activity.NewestPrivilege;

/**
 * Counts the running fly-to-cart animations of the offers or quoted goods screen; when the last one
 * ends, the screen's handler clears the animation layer.
 */
public final class AnimationEndListener implements Animation.AnimationListener {
    final NewestPrivilege privilege;
    final MyGoodsQuoted quoted;

    public AnimationEndListener(NewestPrivilege privilege) {
        this.privilege = privilege;
        this.quoted = null;
    }

    public AnimationEndListener(MyGoodsQuoted quoted) {
        this.privilege = null;
        this.quoted = quoted;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (this.privilege != null) {
            NewestPrivilege.addAnimCount(this.privilege, 1);
        } else {
            MyGoodsQuoted.addPendingCount(this.quoted, 1);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.privilege != null) {
            // Example: two animations start, so the count is 2; the first end leaves 1 and nothing
            // happens, and the second end reaches 0 and sends message 0.
            if (NewestPrivilege.addAnimCount(this.privilege, -1) == 0) {
                NewestPrivilege.setAnimating(this.privilege, true);
                NewestPrivilege.getAnimHandler(this.privilege).sendEmptyMessage(0);
            }
        } else {
            if (MyGoodsQuoted.addPendingCount(this.quoted, -1) == 0) {
                // AnimHandler empties the layer for this message and then sets animating back to
                // false.
                MyGoodsQuoted.setAnimating(this.quoted, true);
                MyGoodsQuoted.getAnimHandler(this.quoted).sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
