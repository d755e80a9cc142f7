package unnamed;

import android.graphics.drawable.Drawable;

import com.tellevo.mobile.water.activity.NewestPrivilege;

/**
 * Plays the fly-to-cart animation on the offers screen after an item was added to the cart.
 */
public final class PrivilegeActionListener implements CartAnimationListener {
    final NewestPrivilege privilege;

    public PrivilegeActionListener(NewestPrivilege privilege) {
        this.privilege = privilege;
    }

    @Override
    public void flyToCart(Drawable drawable, int[] start) {
        // start is passed through unchanged; NewestPrivilege does the animation.
        NewestPrivilege.startFlyAnimation(this.privilege, drawable, start);
    }
}
