/*
 * Click handler on the customer service center that opens the complaint list screen, using the
 * center both as the launching context and to start the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.CustomerServiceCenter;
import com.tellevo.mobile.water.activity.ComplaintList;

/**
 * 投诉管理
 */
public final class ComplaintClickListener implements View.OnClickListener {

    final CustomerServiceCenter activity;

    public ComplaintClickListener(final CustomerServiceCenter activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, ComplaintList.class));
    }
}
