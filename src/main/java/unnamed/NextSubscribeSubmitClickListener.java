/*
 * Validates and sends an order when submit is tapped. The checks run in this order: phone and
 * address present, delivery dates fetched under five minutes ago, date and send time filled, no
 * earlier order for this address within the session's order interval, and network up. It then
 * takes the page's request lock, disables submit and shows a wait dialog. Next it builds one
 * MobileOrder per adapter row, all sharing a fresh GUID, serializes them with Gson and starts
 * PostOrderTask on a new thread. Any exception restores the form.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tellevo.mobile.water.activity.NextSubmitSubscribe;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.GoodsList;
import com.tellevo.mobile.water.entity.LocalOrderTime;
import com.tellevo.mobile.water.entity.MobileOrder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @func:提交订单点击事件
 */
public final class NextSubscribeSubmitClickListener implements View.OnClickListener {
    /**
     * The order page; its static accessors hold the form state this listener reads and writes.
     */
    final NextSubmitSubscribe page;

    public NextSubscribeSubmitClickListener(NextSubmitSubscribe page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        boolean locked = false;
        try{
            page.hideSoftInput();
            // The phone comes from the tel view's plain tag, not its text, because
            // RefreshOrderViewTask may put the contact name in parentheses in the text.
            String cacheTel = NextSubmitSubscribe.getTelView(page).getTag().toString(),
                    cacheAddress = NextSubmitSubscribe.getAddressView(page).getText().toString();
            if ((cacheTel.length() == 0) || (cacheAddress.length() == 0)) {
                new AlertDialogBuilder(page).setIcon(R.drawable.msg_warn).setMessage(R.string.inputAddress).create().show();
            } else if (System.currentTimeMillis() - NextSubmitSubscribe.getQueryDate(page).getTime() > 5 * 60 * 1000) {/*超出5分钟客户还未点击提交按钮,提示重试获取配送日期*/
                // Reached when the dates were queried over 300000 ms (5 * 60 * 1000) ago. This
                // check runs before the date-field checks, so stale dates force a re-query even
                // when both fields are filled, and the dialog can't be dismissed with back.
                new AlertDialogBuilder(page).setIcon(R.drawable.msg_warn).setCancelable(false).setMessage(R.string.overTimeSXPage).setPositiveButton(new RetrySubmitDialogListener(this)).create().show();
            } else if (TextUtils.isEmpty(NextSubmitSubscribe.getPsDateEdit(page).getText().toString())) {
                page.showToastResource(R.string.toast_distributionDate);
            } else {
                String cacheRemark = NextSubmitSubscribe.getSendTimeEdit(page).getText().toString();
                if (TextUtils.isEmpty(cacheRemark)) {
                    page.showToastResource(R.string.toast_distributionTime);
                } else {
                    // XDTIMES is the JSON list SubmitResultHandler saves after each successful
                    // order; each entry is read here as a key (address did) and a time in ms. An
                    // empty string means no history, so the interval check is skipped.
                    String cacheTimes = page.getSharedPreferences("UserShared", Context.MODE_PRIVATE).getString("XDTIMES", "");
                    boolean checkIfSuccess = false;
                    long checkDuration = 0;
                    LocalOrderTime obj;
                    if (!TextUtils.isEmpty(cacheTimes)) {
                        JSONArray array;
                        int i, n;
                        // The page's orderTimes list is rebuilt from storage so
                        // SubmitResultHandler can update it and save it back whole.
                        NextSubmitSubscribe.getOrderTimes(page).clear();
                        array = new JSONArray(cacheTimes);
                        n = array.length();
                        for (i = 0; i < n; i++) {
                            JSONObject jsonObj = array.getJSONObject(i);
                            obj = new LocalOrderTime();
                            obj.setKey(jsonObj.getInt("key"));
                            obj.setTime(jsonObj.getLong("time"));
                            NextSubmitSubscribe.getOrderTimes(page).add(obj);
                            // The address view's tag holds the chosen address did; if several
                            // entries match, the last one's time wins.
                            if (obj.getKey() == ((Integer) NextSubmitSubscribe.getAddressView(page).getTag()).intValue()) {
                                checkDuration = obj.getTime();
                            }
                        }
                        // A submit within orderIntervalMillis for this address is blocked; the message
                        // shows the wait in minutes.
                        if (checkDuration != 0 && System.currentTimeMillis() - checkDuration < AppSession.getInstance().orderIntervalMillis) {
                            checkIfSuccess = true;
                        }
                    }
                    if (checkIfSuccess) {
                        new AlertDialogBuilder(page).setIcon(R.drawable.msg_warn).setMessage(String.valueOf(AppSession.getInstance().orderIntervalMillis / (1000 * 60)) + page.getText(R.string.nextTimeMsg)).create().show();
                    } else {
                        if (!AppSettings.networkAvailable) {
                            page.showNoNetwork();
                        } else {
                            // The lock and disabled button stop a second submit while this one
                            // runs; the catch undoes both and closes the wait dialog.
                            NextSubmitSubscribe.getRequestLock(page).acquire();
                            // If acquire itself throws, locked stays false and the catch leaves
                            // the lock and dialog alone.
                            locked = true;
                            NextSubmitSubscribe.getSubmitLayout(page).setEnabled(false);
                            // The wait dialog is created once and reused; its message is set again
                            // for each submit.
                            if (NextSubmitSubscribe.getLoadingDialog(page) == null) {
                                NextSubmitSubscribe.setLoadingDialog(page, new LoadingDialog(page, R.style.dialog));
                            }
                            NextSubmitSubscribe.getLoadingDialog(page).setMessage(R.drawable.msg_warn, R.string.submitDataWait);
                            NextSubmitSubscribe.getLoadingDialog(page).show();
                            List<MobileOrder> items = new ArrayList<MobileOrder>();
                            // The send time must hold a "-", e.g. "9:00 - 11:00" gives "9:00";
                            // without one, substring throws and the catch restores the form.
                            String orderDateTime = NextSubmitSubscribe.getPsDateEdit(page).getText().toString() + " " + cacheRemark.substring(0, cacheRemark.indexOf("-")).trim();
                            // A fresh GUID for each submit. Every row of this order carries it,
                            // and PostOrderTask and the success screens read it back from the
                            // page.
                            NextSubmitSubscribe.setOrderGuid(page, UUID.randomUUID().toString());
                            // One MobileOrder per adapter row. Each repeats the same order-wide
                            // values (city, Kid, date-time, send time, message, address, phone,
                            // address did, tag_url contact) and adds the row's Spid, Shuliang,
                            // Retailprice and Huifu. A row whose Shuxing equals 套餐 (ignoring case)
                            // passes that word; any other row passes an empty string.
                            for (final GoodsList item : (List<GoodsList>) NextSubmitSubscribe.getAdapter(page).getItems()) {
                                items.add(new MobileOrder(
                                        NextSubmitSubscribe.getOrderGuid(page),
                                        AppConfig.cityId,
                                        AppSession.getInstance().kid,
                                        orderDateTime,
                                        cacheRemark,
                                        NextSubmitSubscribe.getLeaveMsgEdit(page).getText().toString(),
                                        cacheAddress,
                                        cacheTel,
                                        item.getShuxing().equalsIgnoreCase("套餐") ? "套餐" : "",
                                        0,
                                        Integer.valueOf(item.getSpid()).intValue(),
                                        item.getShuliang(),
                                        item.getRetailprice(),
                                        item.getHuifu(),
                                        "",
                                        "ANDROID",
                                        "货到付款",
                                        ((Integer) NextSubmitSubscribe.getAddressView(page).getTag()).intValue(),
                                        (String) NextSubmitSubscribe.getTelView(page).getTag(R.id.tag_url)
                                        ));
                            }
                            // The list is serialized before the thread starts and then cleared, so
                            // PostOrderTask receives only the JSON string.
                            String itemString = new Gson().toJson(items);
                            items.clear();
                            // The network call runs on a new thread. This method returns with the
                            // lock held and submit disabled.
                            new Thread(new PostOrderTask(this, itemString)).start();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, JSON parsing included, must free the button, and the lock and wait
            // dialog once taken, or submit stays stuck.
            NextSubmitSubscribe.getSubmitLayout(page).setEnabled(true);
            if (locked) {
                NextSubmitSubscribe.getLoadingDialog(page).cancel();
                NextSubmitSubscribe.getRequestLock(page).release();
            }
            new AlertDialogBuilder(page).setIcon(R.drawable.msg_warn).setMessage(R.string.dataFailNextTry).create().show();
        }
    }
}
