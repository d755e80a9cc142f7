/*
 * Handles a click by doing nothing, so a view given this listener takes taps without acting on
 * them.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ProductDetail;

/**
 * @func:空的点击事件
 */
public final class ProductDetailNoOpClickListener implements View.OnClickListener {
    final ProductDetail detail;

    public ProductDetailNoOpClickListener(ProductDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {}
}
