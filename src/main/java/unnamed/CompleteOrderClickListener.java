/*
 * Forwards a tap on an order row's layout to OrderListAdapter.handleItemClick, which reads the
 * position from the view tag.
 */
package unnamed;

import android.view.View;

final class CompleteOrderClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;

    CompleteOrderClickListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        this.adapter.handleItemClick(view);
    }
}
