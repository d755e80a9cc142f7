package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.Shopping_Cart;

/**
 * Cart badge or cart icon: opens the cart from whichever screen shows it.
 */
public final class CartClickListener implements View.OnClickListener {
    final Activity activity;

    public CartClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any screen can serve as the context; the cart is started from it with an explicit
        // intent.
        this.activity.startActivity(new Intent(this.activity, Shopping_Cart.class));
    }
}
