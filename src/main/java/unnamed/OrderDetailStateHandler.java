/*
 * Handler that casts each message's obj to OrderStateUpdate and passes it to
 * OrderStateUpdater.dispatchOrderState. It ignores the message's what field and does not use the
 * stored activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tellevo.mobile.water.activity.OrderLogisticsDetail;
import com.tellevo.mobile.water.entity.OrderStateUpdate;

public final class OrderDetailStateHandler extends Handler {
	final OrderLogisticsDetail activity;

	public OrderDetailStateHandler(OrderLogisticsDetail activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		OrderStateUpdater.dispatchOrderState((OrderStateUpdate) message.obj);
	}
}
