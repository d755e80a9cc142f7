/*
 * Home-page click handler that starts the product group screen from CompanyHome.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.CompanyHome;
import com.tellevo.mobile.water.activity.GoodsGroup;

/**
 * Home tile: opens the product groups.
 */
public final class ProductDisplayClickListener implements View.OnClickListener {
    final CompanyHome home;

    public ProductDisplayClickListener(CompanyHome companyHome) {
        this.home = companyHome;
    }

    @Override
    public void onClick(View view) {
        // Nothing is passed in the intent; GoodsGroup starts with no extras.
        this.home.startActivity(new Intent(this.home, GoodsGroup.class));
    }
}
