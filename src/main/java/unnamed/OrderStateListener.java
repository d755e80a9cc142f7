/*
 * Callback that receives each order state update passed to OrderStateUpdater.dispatchOrderState.
 */
package unnamed;

import com.tellevo.mobile.water.entity.OrderStateUpdate;

public interface OrderStateListener {
    void onOrderStateChanged(OrderStateUpdate state);
}
