/*
 * On click, opens ProductImgMiaoShu with the URL taken from the clicked view's tag. The detail
 * page stays open underneath, unlike with the company-home and cart listeners.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.ProductDetail;
import com.tellevo.mobile.water.activity.ProductImgMiaoShu;

/**
 * @func:打开商品描述。
 */
public final class OpenProductDescListener implements View.OnClickListener {
    final ProductDetail detail;

    public OpenProductDescListener(ProductDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        Intent miaoshuPage = new Intent(detail, ProductImgMiaoShu.class);
        miaoshuPage.putExtra("URL", v.getTag().toString());
        detail.startActivity(miaoshuPage);
    }
}
