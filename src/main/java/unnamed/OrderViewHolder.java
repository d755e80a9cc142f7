package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one order row's views in the root view's tag, so findViewById runs only when the row is
 * inflated.
 */
public final class OrderViewHolder {

    public TextView orderNumberText;
    public TextView orderDateText;
    public TextView sourceText;
    public TextView goodsText;
    public TextView complaintButton;
    public LinearLayout orderLayout;
    public TextView complaintMoreText;
    final OrderListAdapter adapter;

    public OrderViewHolder(OrderListAdapter adapter) {
        this.adapter = adapter;
    }
}
