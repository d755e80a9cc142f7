/*
 * Closes the product detail screen when its close control is tapped.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ProductDetail;

/**
 * 点击关闭
 */
public final class ProductDetailCloseListener implements View.OnClickListener {

    final ProductDetail detail;

    public ProductDetailCloseListener(final ProductDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // Finishing returns to whatever screen lies beneath.
        this.detail.finish();
    }
}
