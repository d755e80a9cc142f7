/*
 * Opens the ServiceList screen from CustomerServiceCenter on a tap. The service centre is never
 * finished here, so it stays in the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.CustomerServiceCenter;
import com.tellevo.mobile.water.activity.ServiceList;

/**
 * 服务大厅：维修列表
 */
public final class ServiceClickListener implements View.OnClickListener {

    final CustomerServiceCenter activity;

    public ServiceClickListener(final CustomerServiceCenter activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, ServiceList.class));
    }
}
