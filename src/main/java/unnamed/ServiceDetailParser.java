/*
 * Turns the service-detail JSON into the detail screen. It fills each text view and records the
 * new order state. It then decides whether cancelling is offered and sets which views show for
 * that state. Next it starts the order-log request on a new thread. When the state differs from
 * the one held before, it sends an OrderStateUpdate to the state handler. It changes views, so it
 * must run on the UI thread.
 */
package unnamed;

import android.os.Message;
import android.text.Html;
import android.view.View;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.ServiceDetail;
import com.tellevo.mobile.water.entity.OrderStateUpdate;

import java.text.MessageFormat;
import java.util.Date;

import org.json.JSONObject;

/** Parses the service order detail, fills the views and reports a changed state. */
public final class ServiceDetailParser implements Runnable {
  final ServiceDetail detail;
  final String json;

  public ServiceDetailParser(ServiceDetail detail, String json) {
    this.detail = detail;
    this.json = json;
  }

  @Override
  public void run() {
    try {
      JSONObject object = new JSONObject(json);
      if (object != null) {
        // Labelled fields get their label inside a dark font tag, followed by the raw value. A
        // missing key throws JSONException and skips everything after it.
        ServiceDetail.getYdDateText(detail).setText(Html.fromHtml("<font color='#030303'>"
            + detail.getText(R.string.order_ydDate) + " " + "</font>"
            + object.getString("yydate")));
        ServiceDetail.getSendAddressText(detail).setText(object.getString("dz"));
        ServiceDetail.getTelText(detail).setText(object.getString("tel"));
        ServiceDetail.getPsyText(detail).setText(
            Html.fromHtml("<font color='#030303'>"
                + detail.getText(R.string.order_LaiYuan) + " " + "</font>"
                + object.getString("laiyuan")));
        ServiceDetail.getWriteDateText(detail).setText(
            Html.fromHtml("<font color='#030303'>"
                + detail.getText(R.string.order_writeDate) + " " + "</font>"
                + object.getString("lrdate")));
        // The unformatted lrdate is kept as the tag because ServiceCancelClickListener parses it
        // again when cancel is pressed.
        ServiceDetail.getWriteDateText(detail).setTag(object.getString("lrdate"));
        ServiceDetail.getPdDateText(detail).setText(
            Html.fromHtml("<font color='#030303'>"
                + detail.getText(R.string.order_pdDate) + " " + "</font>"
                + object.getString("pdDate")));
        ServiceDetail.getRemarkText(detail).setText(
            Html.fromHtml("<font color='#030303'>"
                + detail.getText(R.string.serviceRemark) + " " + "</font>"
                + object.getString("sm")));
        ServiceDetail.getProjectText(detail).setText(object.getString("fwname"));
        ServiceDetail.getWcDateText(detail).setText(Html.fromHtml(
            "<font color='#030303'>" + detail.getText(R.string.comlateDate) + " " + "</font>"
                + object.getString("wcDate")));

        String price = DateUtil.formatPrice(object.getDouble("price"));
        int num = object.getInt("num");
        String money = DateUtil.formatPrice(object.getDouble("money"));
        // MessageFormat treats single quotes as quoting, so they drop out of the colour
        // attributes. Any apostrophe added to this pattern must be doubled. The int num is
        // formatted with the locale's grouping, so 1200 can appear as 1,200.
        ServiceDetail.getNumPriceText(detail).setText(
            Html.fromHtml(MessageFormat.format(
                "单价: <font color='#FA6400'>￥{0}</font>　x 数量: <font color='#030303'>{1}</font>　= 金额: <font color='#FA6400'>￥{2}</font>",
                price, num, money)));

        // The comparison has to come before setOrderState, or the held state would already match
        // and no update would be sent.
        boolean stateChanged = false;
        if (ServiceDetail.getOrderState(detail) != object.getInt("stateID")) {
          stateChanged = true;
        }

        ServiceDetail.setOrderState(detail, object.getInt("stateID"));

        // The order can still be cancelled within the allowed minutes after it was written
        if (ServiceDetail.getOrderState(detail) == 0 || ServiceDetail.getOrderState(detail) == 1
            || ServiceDetail.getOrderState(detail) == 2) {
          Date writeDate = DateUtil.parseDateTime(object.getString("lrdate") + ":00");
          // This only ever makes the button visible. With a limit of 10 minutes and an order
          // written 4 minutes ago, 240,000 ms is under 600,000 ms, so the button shows.
          long cur = System.currentTimeMillis() - writeDate.getTime();
          // cancelMinutes is in minutes, converted to milliseconds.
          if (cur < AppSession.getInstance().cancelMinutes * 60 * 1000) {
            ServiceDetail.getCancelButton(detail).setVisibility(View.VISIBLE);
          }
        }

        detail.setTitleText(detail.getIntent().getStringExtra("DANHAO") + "("
            + OrderStateText.getOrderStatusText(ServiceDetail.getOrderState(detail)) + ")");
        // State -1 and state 3 hide the right title button. States 2 and 3 show the pd date, and 3
        // also shows the wc date. Other states change nothing here.
        switch (ServiceDetail.getOrderState(detail)) {
          case -1:
            detail.setRightButtonVisibility(View.INVISIBLE);

            break;
          case 2:
            ServiceDetail.getPdDateText(detail).setVisibility(View.VISIBLE);
            break;
          case 3:
            ServiceDetail.getPdDateText(detail).setVisibility(View.VISIBLE);
            ServiceDetail.getWcDateText(detail).setVisibility(View.VISIBLE);
            detail.setRightButtonVisibility(View.INVISIBLE);
            break;
          default:
            break;
        }

        new Thread(new LoadOrderLogsRunnable(this)).start();

        if (stateChanged) {
          OrderStateUpdate info = new OrderStateUpdate();
          info.setDhid(ServiceDetail.getShId(detail));
          info.setState(ServiceDetail.getOrderState(detail));
          info.setType(2);
          // Message code 0 carries the order id, the new state and type 2.
          Message message = new Message();
          message.what = 0;
          message.obj = info;

          ServiceDetail.getStateHandler(detail).sendMessage(message);
        }
      }
      // These run only when parsing succeeded; on any exception the error is logged and the body
      // is not made visible.
      ServiceDetail.getScrollView(detail).post(new ServiceDetailScrollToTopRunnable(this));
      ServiceDetail.getBodyLayout(detail).setVisibility(View.VISIBLE);
    } catch (Exception ex) {
      ErrorLogger.logError("ServiceDetail", "getRequestResult", ex.toString());
    }
  }
}
