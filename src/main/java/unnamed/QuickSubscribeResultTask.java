/*
 * Handles the server's reply to an order submission. On success it plays a sound and records the
 * current time as the last order for the chosen address. It saves the page's list of those times
 * as JSON in preferences, then totals the chosen goods and empties the list. A positive total
 * starts a background server check whose reply picks between a payment dialog and a plain success
 * dialog; a zero total shows the success dialog directly. Any other reply re-enables submitting
 * and shows the server's message or a generic retry message.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.GoodsList;
import com.tellevo.mobile.water.entity.LocalOrderTime;
import com.google.gson.Gson;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class QuickSubscribeResultTask implements Runnable {
  
  final QuickSubmitSubscribe page;
  final String result;
  final String orderId;

  public QuickSubscribeResultTask(QuickSubmitSubscribe page, String result, String orderId) {
    this.page = page;
    this.result = result;
    this.orderId = orderId;
  }

  @Override
  public void run() {
    // Only "1" in any letter case counts as success; null, empty and every other text go to the
    // failure branch.
    if (!TextUtils.isEmpty(result) && result.equalsIgnoreCase("1")) {
      page.playSound(R.raw.succeed);
      int addrDid = (Integer) (QuickSubmitSubscribe.getAddressText(page).getTag());
      long tempMillis = System.currentTimeMillis();
      boolean isMatchGoods = false;
      // Entries are keyed by address id. The first matching entry gets the new time, and a new
      // entry is appended only if none matches.
      for (LocalOrderTime item : (List<LocalOrderTime>) QuickSubmitSubscribe.getOrderTimes(page)) {
        if (item.getKey() == addrDid) {
          item.setTime(tempMillis);
          isMatchGoods = true;
          break;
        }
      }
      if (!isMatchGoods) {
        QuickSubmitSubscribe.getOrderTimes(page).add(new LocalOrderTime(addrDid, tempMillis));
      }
      SharedPreferences shared = page.getSharedPreferences("UserShared", Context.MODE_PRIVATE);
      SharedPreferences.Editor edit = shared.edit();
      Gson gson = new Gson();
      String nextTimesJson = gson.toJson(QuickSubmitSubscribe.getOrderTimes(page));
      // This key is the one the submit handler reads back to refuse a new order for the same
      // address too soon.
      edit.putString("XDTIMES", nextTimesJson);
      // commit writes synchronously, so the new time is stored before any dialog appears.
      edit.commit();
      double moneyTotal = 0;
      int goodsCount = 0;
      StringBuffer content = new StringBuffer();
      StringBuffer subject = new StringBuffer();
      // Items with isCheckHP set are left out of the count, the total and both text lists.
      // Example: quantity 3 at price 2.5 adds 3 to the count and 7.5 to the total, and appends the
      // item's name and a comma to each buffer.
      for (GoodsList item : (List<GoodsList>) AppSession.getInstance().chosenGoods) {
        if (!item.isCheckHP()) {
          goodsCount += item.getShuliang();
          moneyTotal += item.getShuliang() * item.getRetailprice();
          content.append(MessageFormat.format("{0} PCS:{1} UP:{2},", item.getSpname(),
              Integer.valueOf(item.getShuliang()), item.getRetailprice()));
          subject.append(item.getSpname() + ",");
        }
      }
      // The chosen goods are cleared before the payment dialogs, which only receive the totals
      // already computed.
      AppSession.getInstance().chosenGoods.clear();
      if (moneyTotal > 0) {
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
        // These final copies let the inner runnables use the totals.
        final double payTotal = moneyTotal;
        final int payCount = goodsCount;
        // The check blocks, so it runs on its own thread and the dialog is shown through the handler.
        new Thread(new Runnable() {
          @Override
          public void run() {
            final String ret = ApiClient.request("iflinePay", params);
            page.handler.post(new Runnable() {
              @Override
              public void run() {
                // A null reply or any text other than "1" falls back to the plain success dialog,
                // because the order itself was already accepted.
                if (ret != null && ret.equalsIgnoreCase("1")) {
                  AlertDialogBuilder builder = new AlertDialogBuilder(page);
                  Dialog dialog = builder.setIcon(R.drawable.msg_succeed).setMessage(R.string.paydialogRemark)
                      .setCancelable(false).setPositiveButton(R.string.phonePay,
                          new PayDialogClickListener(QuickSubscribeResultTask.this, content, subject, payTotal, payCount))
                      .setNegativeButton(R.string.goodsTopay, new LogisticsDetailClickListener(QuickSubscribeResultTask.this))
                      .setCancelable(false).create();
                  dialog.show();
                } else {
                  AlertDialogBuilder builder = new AlertDialogBuilder(page);
                  Dialog dialog = builder.setIcon(R.drawable.msg_succeed).setMessage(R.string.dataSucceedMsg)
                      .setCancelable(false).setPositiveButton(new SucceedLogisticsClickListener(QuickSubscribeResultTask.this)).create();
                  dialog.show();
                }
              }
            });
          }
        }).start();
      } else {
        AlertDialogBuilder builder = new AlertDialogBuilder(page);
        Dialog dialog = builder.setIcon(R.drawable.msg_succeed).setMessage(R.string.dataSucceedMsg)
            .setCancelable(false).setPositiveButton(new SucceedLogisticsClickListener(this)).create();
        dialog.show();
      }
    } else {
      // The submit handler disabled this layout before sending; re-enabling it lets the user try
      // again.
      QuickSubmitSubscribe.getSubmitLayout(page).setEnabled(true);
      page.playSound(R.raw.failed);
      // A reply that starts with "[" is shown verbatim as the message, with a button that leads to
      // the order list.
      if (result != null && result.startsWith("[")) {
        AlertDialogBuilder builder = new AlertDialogBuilder(page);
        Dialog dialog = builder.setIcon(R.drawable.msg_warn).setMessage(result).setCancelable(false)
            .setPositiveButton((String) page.getText(R.string.toSearchOrder), new OrderListClickListener(this))
            .create();
        dialog.show();
      } else {
        AlertDialogBuilder builder = new AlertDialogBuilder(page);
        // Every other failure, including a null reply, gets a generic retry message with no
        // buttons.
        Dialog dialog = builder.setIcon(R.drawable.msg_warn).setMessage(R.string.dataFailNextTry)
            .create();
        dialog.show();
      }
    }
  }

}
