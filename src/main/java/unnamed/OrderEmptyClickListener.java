/*
 * Ignores clicks. OrderListAdapter sets it on rows of orders in state -1, replacing any listener a
 * recycled row may carry.
 */
package unnamed;

import android.view.View;

final class OrderEmptyClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;

    OrderEmptyClickListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
    }
}
