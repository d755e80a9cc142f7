/*
 * Handles the server's reply to an order submit. A reply of "1" plays the success sound, records
 * and saves the submit time for the address, totals the counted cart items and empties the cart.
 * It then shows a success dialog, first asking the iflinePay request on another thread when the
 * total is positive. Any other reply re-enables submit, plays the failure sound and shows either
 * the reply itself, when it starts with "[", or a generic failure message.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tellevo.mobile.water.activity.NextSubmitSubscribe;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.GoodsList;
import com.tellevo.mobile.water.entity.LocalOrderTime;
import com.google.gson.Gson;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class SubmitResultHandler implements Runnable {
    final NextSubmitSubscribe page;
    /**
     * PaymentPageDialogListener reads orderId as the OrderID extra; this class does not use it
     * otherwise.
     */
    final String result, orderId;

    public SubmitResultHandler(NextSubmitSubscribe page, String result, String orderId) {
        this.page = page;
        this.result = result;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        // Only the exact text "1", ignoring case, counts as success; null or empty goes to the
        // failure branch.
        if (!TextUtils.isEmpty(result) && result.equalsIgnoreCase("1")) {
            page.playSound(R.raw.succeed);
            SharedPreferences.Editor editor;
            CartScreenCloser.reset();
            /*记录提交时间*/
            long currenttime = System.currentTimeMillis();
            boolean add = false;
            // Times are kept per address did, taken from the address view's tag. An existing entry
            // is updated in place; otherwise a new one is added.
            int key = (Integer) NextSubmitSubscribe.getAddressView(page).getTag();
            for (LocalOrderTime item : (List<LocalOrderTime>) NextSubmitSubscribe.getOrderTimes(page)) {
                if (item.getKey() == key) {
                    item.setTime(currenttime);
                    add = true;
                    break;
                }
            }
            if (!add) {
                NextSubmitSubscribe.getOrderTimes(page).add(new LocalOrderTime(key, currenttime));
            }
            editor = page.getSharedPreferences("UserShared", Context.MODE_PRIVATE).edit();
            // The whole list is written back under XDTIMES in UserShared. The submit listener
            // reads it there to block another order for this address within the session's order
            // interval.
            editor.putString("XDTIMES", new Gson().toJson(NextSubmitSubscribe.getOrderTimes(page)));
            editor.commit();
            /*计算线下付款数据*/
            double total = 0;
            int number = 0;
            StringBuffer content = new StringBuffer();
            StringBuffer goodSubject = new StringBuffer();
            for (GoodsList item : (List<GoodsList>) AppSession.getInstance().cartGoods) {
                // Items with isCheckHP true are left out of the count, the total and both texts.
                // For example, 2 at 9.5 and 1 at 4.0 give number 3 and total 23.0.
                if (!item.isCheckHP()) {
                    number += item.getShuliang();
                    total += item.getShuliang() * item.getRetailprice();
                    content.append(MessageFormat.format("{0} PCS:{1} UP:{2},", item.getSpname(), item.getShuliang(), item.getRetailprice()));
                    goodSubject.append(item.getSpname() + ",");
                }
            }
            // The cart is emptied before any dialog shows, so the dialogs carry the totals and
            // texts built above.
            AppSession.getInstance().cartGoods.clear();
            if (total > 0) {
                final List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
                // These are copies for the inner class, since total and number are changed in the
                // loop and so can't be captured.
                final double payTotal = total;
                final int payNumber = number;
                // The check blocks, so it runs on its own thread and the dialog is shown through the
                // handler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String res = ApiClient.request("iflinePay", params);
                        page.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null reply, or any reply other than "1", gets the plain
                                // success dialog.
                                if (res != null && res.equalsIgnoreCase("1")) {
                                    new AlertDialogBuilder(page).setIcon(R.drawable.msg_succeed).setMessage(R.string.paydialogRemark).setCancelable(false).setPositiveButton(R.string.phonePay, new PaymentPageDialogListener(SubmitResultHandler.this, content, goodSubject, payTotal, payNumber)).setNegativeButton(R.string.goodsTopay, new LogisticsDetailDialogListener(SubmitResultHandler.this)).setCancelable(false).create().show();
                                } else {
                                    new AlertDialogBuilder(page).setIcon(R.drawable.msg_succeed).setMessage(R.string.dataSucceedMsg).setCancelable(false).setPositiveButton(new LogisticsDetailSuccessListener(SubmitResultHandler.this)).create().show();
                                }
                            }
                        });
                    }
                }).start();
                return;
            }
            // Reached only when the total is 0 or less, for example when every item has isCheckHP
            // true.
            new AlertDialogBuilder(page).setIcon(R.drawable.msg_succeed).setMessage(R.string.dataSucceedMsg).setCancelable(false).setPositiveButton(new LogisticsDetailSuccessListener(this)).create().show();
        } else {
            NextSubmitSubscribe.getSubmitLayout(page).setEnabled(true);
            page.playSound(R.raw.failed);
            // A reply starting with "[" is shown verbatim, with a button that clears the cart and
            // opens the order list.
            if (result != null && result.startsWith("[")) {
                new AlertDialogBuilder(page).setIcon(R.drawable.msg_warn).setMessage(result).setCancelable(false).setPositiveButton((String) page.getText(R.string.toSearchOrder), new OrderListDialogListener(this)).create().show();
            } else {
                new AlertDialogBuilder(page).setIcon(R.drawable.msg_warn).setMessage(R.string.dataFailNextTry).create().show();
            }
        }
    }
}
