/*
 * Forwards order state updates to a single static OrderStateListener; setListener replaces any
 * earlier one.
 */
package unnamed;

import com.tellevo.mobile.water.entity.OrderStateUpdate;

public class OrderStateUpdater {
    private static OrderStateListener listener;

    static {
        OrderStateUpdater.listener = null;
    }

    public OrderStateUpdater() {
        super();
    }

    public static void setListener(OrderStateListener listener) {
        OrderStateUpdater.listener = listener;
    }

    public static void dispatchOrderState(OrderStateUpdate state) {
        // With no listener set, updates are dropped silently.
        if(OrderStateUpdater.listener != null) {
            OrderStateUpdater.listener.onOrderStateChanged(state);
        }
    }
}
