/*
 * Starts OrderTrack from CompanyHome on a tap. The home screen is not finished, so it stays
 * underneath in the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.CompanyHome;
import com.tellevo.mobile.water.activity.OrderTrack;

/**
 * Home tile: opens order tracking.
 */
public final class SearchOrderClickListener implements View.OnClickListener {
    final CompanyHome home;

    public SearchOrderClickListener(CompanyHome companyHome) {
        this.home = companyHome;
    }

    @Override
    public void onClick(View view) {
        this.home.startActivity(new Intent(this.home, OrderTrack.class));
    }
}
