/*
 * On click, opens the Shopping_Cart screen and finishes the product detail page, so going back
 * from the cart skips the detail page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.ProductDetail;
import com.tellevo.mobile.water.activity.Shopping_Cart;

/**
 * @func:打开购物车
 */
public final class OpenShoppingCartListener implements View.OnClickListener {
    final ProductDetail detail;

    public OpenShoppingCartListener(ProductDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        Intent shoppingCart = new Intent(detail, Shopping_Cart.class);
        detail.startActivity(shoppingCart);
        detail.finish();
    }
}
