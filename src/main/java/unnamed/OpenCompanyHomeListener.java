/*
 * On click, opens the company home screen from the product detail page and finishes the detail
 * page, so going back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.CompanyHome;
import com.tellevo.mobile.water.activity.ProductDetail;

/**
 * @func:打开公司首页
 */
public final class OpenCompanyHomeListener implements View.OnClickListener {
    final ProductDetail detail;

    public OpenCompanyHomeListener(ProductDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        Intent companyPage = new Intent(detail, CompanyHome.class);
        detail.startActivity(companyPage);
        detail.finish();
    }
}
