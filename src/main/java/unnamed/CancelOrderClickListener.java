/*
 * Handles a tap on the cancel-order control of the order detail screen. It works out the order's
 * age from its lrDate. An order past the cancelMinutes limit gets a toast and the cancel button is
 * hidden. A younger order opens the cancel-reason screen for a result. Nothing happens when the
 * detail has no order state.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.CancelOrderReason;
import com.tellevo.mobile.water.activity.OrderLogisticsDetail;
import com.tellevo.mobile.water.activity.R;

import java.text.MessageFormat;

/**
 * 取消订单点击
 */
public final class CancelOrderClickListener implements View.OnClickListener {

    /**
     * Screen whose order state, cancel button and activity launching the handler uses.
     */
    final OrderLogisticsDetail detail;

    public CancelOrderClickListener(final OrderLogisticsDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {

        // With no order state loaded yet, the click is ignored.
        if (OrderLogisticsDetail.getOrderState(this.detail) != null) {
            // orderAge is the milliseconds elapsed since lrDate, which is parsed after ":00" is
            // appended; a date later than now gives a negative age, which falls into the cancel
            // branch below.
            long orderAge = System.currentTimeMillis() - DateUtil.parseDateTime(OrderLogisticsDetail.getOrderState(this.detail).getLrDate() + ":00").getTime();
            // cancelMinutes is used as a limit in minutes. For example, 30 gives 30 * 60000 = 1,800,000
            // ms; once the order is older than that, it can no longer be cancelled.
            if (orderAge > AppSession.getInstance().cancelMinutes * 60000) {
                // The message pattern's {0} is filled with the limit in minutes, so a limit of 30
                // reads as 30 in the toast.
                String message = MessageFormat.format(detail.getText(R.string.overtime_NotCancel).toString(), AppSession.getInstance().cancelMinutes);
                detail.showToastText(message);
                // Hiding the button stops further taps on an order that can no longer be
                // cancelled.
                OrderLogisticsDetail.getCancelButton(this.detail).setVisibility(View.GONE);
            } else {
                // The reason screen receives the order index, its date text and a TYPE of 1.
                Intent intent = new Intent(detail, CancelOrderReason.class);
                intent.putExtra("ID", OrderLogisticsDetail.getOrderState(this.detail).getDhIndex());
                intent.putExtra("DATE", OrderLogisticsDetail.getOrderState(this.detail).getLrDate());
                intent.putExtra("TYPE", 1);
                // The request code comes back with the result in the detail screen's
                // onActivityResult.
                this.detail.startActivityForResult(intent, CANCEL_ORDER_ID);
            }
        }
    }

    /**
     * Request code that tags the cancel-reason screen's result.
     */
    private static final int CANCEL_ORDER_ID = 515241514;
}
