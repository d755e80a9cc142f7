/*
 * Opens the order list screen filtered by the order-state button that was tapped. The view's tag
 * selects the filter, and a matching title is passed along with it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.OrderList;
import com.tellevo.mobile.water.activity.OrderTrack;
import com.tellevo.mobile.water.activity.R;

/**
 * 点击订单状态过滤
 */
public final class OrderStateFilterListener implements View.OnClickListener {

    final OrderTrack track;

    public OrderStateFilterListener(final OrderTrack track) {
        this.track = track;
    }

    @Override
    public void onClick(View view) {
        // The tag must be numeric text, or Integer.valueOf throws NumberFormatException.
        final int value = Integer.valueOf(view.getTag().toString());
        // Tags other than 1 and 2 still open the list, but with an empty title.
        String title = "";
        switch (value) {
            case 1:
                title = this.track.getString(R.string.orderState_quick);
                break;
            case 2:
                title = this.track.getString(R.string.orderState_all);
                break;
        }
        Intent intent = new Intent(this.track, OrderList.class);
        // The raw tag value goes to the list screen as TAG, with its title as TEXT.
        intent.putExtra("TAG", value);
        intent.putExtra("TEXT", title);
        this.track.startActivity(intent);
    }
}
