package unnamed;

import com.tellevo.mobile.water.activity.OrderTrack;

import java.util.List;
import java.util.Map;

/**
 * 订单数据视图更新
 */
public final class OrderTrackUpdater implements Runnable {

    final OrderTrack track;
    final int rowCount;
    final List<Map<String, Object>> data;

    public OrderTrackUpdater(final OrderTrack track, final int rowCount, final List<Map<String, Object>> data) {
        this.track = track;
        this.rowCount = rowCount;
        this.data = data;
    }

    @Override
    public void run() {
        // Copies the stored counts into their text views and hands the rows to the list. It touches
        // views, so it must run on the UI thread.
        OrderTrack.getYslText(this.track).setText(OrderTrack.getYslValue(this.track));
        OrderTrack.getPszText(this.track).setText(OrderTrack.getPszValue(this.track));
        OrderTrack.getXttzText(this.track).setText(OrderTrack.getXttzValue(this.track));
        OrderTrack.getMsgAdapter(this.track).setData(this.data);
        OrderTrack.getMsgAdapter(this.track).notifyDataSetChanged();
        // A row count of 0 hides the message list; any other value shows it.
        if (rowCount == 0)
            OrderTrack.getMsgListLayout(this.track).setVisibility(android.view.View.GONE);
        else
            OrderTrack.getMsgListLayout(this.track).setVisibility(android.view.View.VISIBLE);
        // The scroll is posted so it runs after the list refresh has been laid out. The view is
        // then made visible.
        OrderTrack.getScrollView(this.track).post(new OrderTrackScrollTask(this));
        OrderTrack.getScrollView(this.track).setVisibility(android.view.View.VISIBLE);
    }
}
