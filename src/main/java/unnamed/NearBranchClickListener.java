/*
 * Click handler on the customer service center that opens the branch site query screen, leaving
 * the service center open beneath it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.CustomerServiceCenter;
import com.tellevo.mobile.water.activity.QueryBranchSite;

/**
 * 附近网点点击
 */
public final class NearBranchClickListener implements View.OnClickListener {

    final CustomerServiceCenter center;

    public NearBranchClickListener(final CustomerServiceCenter center) {
        this.center = center;
    }

    @Override
    public void onClick(View view) {
        this.center.startActivity(new Intent(this.center, QueryBranchSite.class));
    }
}
