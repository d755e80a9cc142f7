/*
 * Passes each message's obj, cast to OrderStateUpdate, to OrderStateUpdater.dispatchOrderState;
 * any other object type makes the cast throw ClassCastException.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tellevo.mobile.water.activity.ComplaintDetail;
import com.tellevo.mobile.water.entity.OrderStateUpdate;

public final class OrderStateHandler extends Handler {
    final ComplaintDetail detail;

    public OrderStateHandler(ComplaintDetail complaintDetail) {
        this.detail = complaintDetail;
    }

    @Override
    public void handleMessage(Message message) {
        OrderStateUpdater.dispatchOrderState((OrderStateUpdate) message.obj);
    }
}
