/*
 * Handler for the service detail that treats each message's obj as an OrderStateUpdate and passes
 * it to OrderStateUpdater.dispatchOrderState, ignoring the what code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tellevo.mobile.water.activity.ServiceDetail;
import com.tellevo.mobile.water.entity.OrderStateUpdate;

public final class DetailHandler extends Handler {
    final ServiceDetail detail;

    public DetailHandler(ServiceDetail serviceDetail) {
        this.detail = serviceDetail;
    }

    @Override
    public void handleMessage(Message message) {
        OrderStateUpdater.dispatchOrderState((OrderStateUpdate) message.obj);
    }
}
