package unnamed;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.ServiceList;

/** Tells the user that there is no service data. */
public final class EmptyListRunnable implements Runnable {
    final ServiceList list;

    public EmptyListRunnable(ServiceList serviceList) {
        this.list = serviceList;
    }

    @Override
    public void run() {
        // Only a toast is shown; the list itself is left unchanged.
        this.list.showToastResource(R.string.serviceNoData);
    }
}
