/*
 * Starts CustomerServiceCenter from CompanyHome on a tap. The home activity is not finished, so
 * pressing back returns to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.CompanyHome;
import com.tellevo.mobile.water.activity.CustomerServiceCenter;

/**
 * Home tile: opens the customer service centre.
 */
public final class ServiceCentreClickListener implements View.OnClickListener {
    final CompanyHome home;

    public ServiceCentreClickListener(CompanyHome companyHome) {
        this.home = companyHome;
    }

    @Override
    public void onClick(View view) {
        this.home.startActivity(new Intent(this.home, CustomerServiceCenter.class));
    }
}
