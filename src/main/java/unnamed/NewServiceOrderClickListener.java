package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.ServiceList;
import com.tellevo.mobile.water.activity.ServiceManager;

/**
 * Title button of the service list: opens a new service order; a saved order reloads the list.
 */
public final class NewServiceOrderClickListener implements View.OnClickListener {
    final ServiceList list;

    public NewServiceOrderClickListener(ServiceList serviceList) {
        this.list = serviceList;
    }

    @Override
    public void onClick(View view) {
        // ServiceList must match this request code in onActivityResult to reload after a saved
        // order.
        this.list.startActivityForResult(new Intent(this.list, ServiceManager.class), 515241518);
    }
}
