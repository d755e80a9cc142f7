/*
 * Receives messages for the product detail page. Only what 0 is handled: it empties the container
 * layout and marks the container hidden.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tellevo.mobile.water.activity.ProductDetail;

/**
 * @func:商品详情处理器
 */
public final class ProductDetailHandler extends Handler {
    final ProductDetail detail;

    public ProductDetailHandler(ProductDetail detail) {
        this.detail = detail;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try{
                    // A failure while clearing the views is ignored, so the hidden flag is still
                    // set.
                    ProductDetail.getContainerLayout(detail).removeAllViews();
                } catch(Exception ex){}

                ProductDetail.setContainerShown(detail, false);
                break;
        }
    }
}
