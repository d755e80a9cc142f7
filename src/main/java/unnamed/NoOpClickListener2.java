package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ProductDetail;

/**
 * @func:空的点击事件
 */
public final class NoOpClickListener2 implements View.OnClickListener {
    final ProductDetail detail;

    public NoOpClickListener2(ProductDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {}
}
