package unnamed;

import android.graphics.drawable.Drawable;

import com.tellevo.mobile.water.activity.MyGoodsQuoted;

/**
 * Plays the fly-to-cart animation on the quoted goods screen after an item was added to the cart.
 */
public final class GoodsActionListener implements CartAnimationListener {
    final MyGoodsQuoted quoted;

    public GoodsActionListener(MyGoodsQuoted quoted) {
        this.quoted = quoted;
    }

    @Override
    public void flyToCart(Drawable drawable, int[] start) {
        // Both arguments go to the activity unchanged; it owns the animation views.
        MyGoodsQuoted.flyToCart(this.quoted, drawable, start);
    }
}
