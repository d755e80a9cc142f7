/*
 * Forwards a tap on the complaint button to OrderListAdapter.handleItemClick. One instance is
 * shared by all rows, which works because each bind retags the button.
 */
package unnamed;

import android.view.View;

final class OrderComplaintClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;

    OrderComplaintClickListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        this.adapter.handleItemClick(view);
    }
}
