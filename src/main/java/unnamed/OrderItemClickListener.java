/*
 * Opens the logistics detail screen for the order row tapped in the order tracking list. It passes
 * the row's DHID and a fresh random GUID.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tellevo.mobile.water.activity.OrderLogisticsDetail;
import com.tellevo.mobile.water.activity.OrderTrack;

import java.util.Map;
import java.util.UUID;

/**
 * 订单列表项点击
 */
public final class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final OrderTrack track;

    public OrderItemClickListener(final OrderTrack track) {
        this.track = track;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Rows with a negative id, which ListView gives to header and footer rows, are ignored.
        if (id >= 0) {
            @SuppressWarnings("unchecked")
            Map<String, Object> order = (Map<String, Object>) OrderTrack.getMsgAdapter(this.track).getItems().get(position);
            if (order != null) {
                Intent intent = new Intent(this.track, OrderLogisticsDetail.class);
                // A new random GUID is made for each launch, so two opens of the same order never
                // share one.
                intent.putExtra("GUID", UUID.randomUUID().toString());
                // The row map must hold an Integer under DHID, or this cast throws.
                intent.putExtra("DHID", (Integer) order.get("DHID"));
                this.track.startActivity(intent);
            }
        }
    }
}
