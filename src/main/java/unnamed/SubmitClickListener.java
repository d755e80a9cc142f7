package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;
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
 * Click handler for the quick-order submit button: validates the form, enforces per-address
 * ordering intervals, then posts an order line for each chosen goods item to the server on a background thread.
 */
public final class SubmitClickListener implements View.OnClickListener {
  
  final QuickSubmitSubscribe subscribePage;

  public SubmitClickListener(QuickSubmitSubscribe subscribePage) {
    this.subscribePage = subscribePage;
  }

  @Override
  public void onClick(View v) {
    boolean locked = false;
    try {
      subscribePage.hideSoftInput();
      // The phone number is read from the view's tag, not its text, so a filled-in field with no
      // tag set still counts as empty.
      String tel = QuickSubmitSubscribe.getTelText(subscribePage).getTag().toString();
      String adr = QuickSubmitSubscribe.getAddressText(subscribePage).getText().toString();
      if (tel.length() != 0 && adr.length() != 0) {
        // the loaded delivery times are older than five minutes
        long matchTime = System.currentTimeMillis() - subscribePage.getQueryDate().getTime();
        // 300000 ms is five minutes; older delivery slots must be reloaded before submitting, and
        // the confirm button triggers that reload.
        if (matchTime > 300000) {
          AlertDialogBuilder builder = new AlertDialogBuilder(subscribePage);
          Dialog dialog = builder.setIcon(R.drawable.msg_warn).setCancelable(false)
              .setMessage(R.string.overTimeSXPage).setPositiveButton(new OverTimeConfirmListener(this))
              .create();
          dialog.show();
        } else {
          String psDate = QuickSubmitSubscribe.getPsDateEdit(subscribePage).getText().toString();
          if (TextUtils.isEmpty(psDate)) {
            subscribePage.showToastResource(R.string.toast_distributionDate);
          } else {
            String psTime = QuickSubmitSubscribe.getSendTimeEdit(subscribePage).getText().toString();
            if (TextUtils.isEmpty(psTime)) {
              subscribePage.showToastResource(R.string.toast_distributionTime);
            } else {
              // An empty order list means nothing was chosen, so the user is told to pick goods
              // first.
              if (AppSession.getInstance().chosenGoods.size() == 0) {
                subscribePage.showToastResource(R.string.toast_chooseQuick);
              } else {
                String address = adr;
                SharedPreferences shared = subscribePage.getSharedPreferences("UserShared", Context.MODE_PRIVATE);
                String timesJson = shared.getString("XDTIMES", "");
                if (!TextUtils.isEmpty(timesJson)) {
                  // The per-address last-order times are rebuilt from the stored JSON on every
                  // submit.
                  QuickSubmitSubscribe.getOrderTimes(subscribePage).clear();
                  JSONArray jArray = new JSONArray(timesJson);
                  int jLen = jArray.length();
                  long lastTime = 0;
                  for (int j = 0; j < jLen; j++) {
                    JSONObject jObj = jArray.getJSONObject(j);
                    LocalOrderTime timeObj = new LocalOrderTime();
                    timeObj.setKey(jObj.getInt("key"));
                    timeObj.setTime(jObj.getLong("time"));
                    QuickSubmitSubscribe.getOrderTimes(subscribePage).add(timeObj);
                    // The address tag holds the address key; only the entry for the current
                    // address sets lastTime, and if several match the last one wins.
                    if (timeObj.getKey() == (Integer)(QuickSubmitSubscribe.getAddressText(subscribePage).getTag())) {
                      lastTime = timeObj.getTime();
                    }
                  }
                  // refuse a new order for the same address within the configured interval
                  if (lastTime != 0) {
                    long timeSpan = System.currentTimeMillis() - lastTime;
                    // Example: with orderIntervalMillis 600000, an order placed four minutes ago is
                    // refused and the message shows "10" minutes.
                    if (timeSpan < AppSession.getInstance().orderIntervalMillis) {
                      AlertDialogBuilder builder = new AlertDialogBuilder(subscribePage);
                      String msg = String.valueOf(AppSession.getInstance().orderIntervalMillis / 60000) + subscribePage.getText(R.string.nextTimeMsg);
                      Dialog dialog = builder.setIcon(R.drawable.msg_warn).setMessage(msg).create();
                      dialog.show();
                      return;
                    }
                  }
                }
                if (!AppSettings.networkAvailable) {
                  subscribePage.showNoNetwork();
                } else {
                  // The lock is acquired before the button is disabled; the catch block below
                  // releases it, closes the wait dialog and re-enables the button, so any
                  // exception after this point unlocks the form.
                  QuickSubmitSubscribe.getRequestLock(subscribePage).acquire();
                  locked = true;
                  QuickSubmitSubscribe.getSubmitLayout(subscribePage).setEnabled(false);
                  if (QuickSubmitSubscribe.getProgressDialog(subscribePage) == null) {
                    QuickSubmitSubscribe.setProgressDialog(subscribePage, new LoadingDialog(subscribePage,
                        R.style.dialog));
                  }
                  QuickSubmitSubscribe.getProgressDialog(subscribePage).setMessage(R.drawable.msg_warn, R.string.submitDataWait);
                  QuickSubmitSubscribe.getProgressDialog(subscribePage).show();
                  List<MobileOrder> mobOrders = new ArrayList<MobileOrder>();
                  // Only the start of the chosen slot is kept, e.g. "2024-01-02" and "08:00-10:00"
                  // give "2024-01-02 08:00"; a slot without "-" throws and lands in the catch.
                  String psTimeTxt = QuickSubmitSubscribe.getPsDateEdit(subscribePage).getText().toString() + " "
                      + psTime.substring(0, psTime.indexOf("-")).trim();
                  // One random id is shared by every order line in this submit and later
                  // identifies the batch on the result screens.
                  QuickSubmitSubscribe.setOrderGuid(subscribePage, UUID.randomUUID().toString());
                  for (GoodsList goods : (List<GoodsList>) AppSession.getInstance().chosenGoods) {
                    MobileOrder order = new MobileOrder(QuickSubmitSubscribe.getOrderGuid(subscribePage),
                        AppConfig.cityId, AppSession.getInstance().kid, psTimeTxt, psTime,
                        QuickSubmitSubscribe.getLeaveMsgEdit(subscribePage).getText().toString(), address, tel,
                        goods.getShuxing().equalsIgnoreCase("套餐") ? "套餐" : "", 0, goods.getSpid(),
                        goods.getShuliang(), goods.getRetailprice(), goods.getHuifu(), "",
                        "ANDROID", "货到付款", (Integer) QuickSubmitSubscribe
                            .getAddressText(subscribePage).getTag(), (String) QuickSubmitSubscribe.getTelText(subscribePage)
                            .getTag(R.id.tag_url));
                    mobOrders.add(order);
                  }
                  Gson gson = new Gson();
                  String json = gson.toJson(mobOrders);
                  // Clearing after serialising is harmless because the JSON string already holds
                  // the data.
                  mobOrders.clear();
                  // 请求接口保存订单
                  new Thread(new SubmitOrderTask(this, json)).start();
                }
              }
            }
          }
        }
      } else {
        AlertDialogBuilder builder = new AlertDialogBuilder(subscribePage);
        Dialog dialog = builder.setIcon(R.drawable.msg_warn).setMessage(R.string.inputAddress).create();
        dialog.show();
      }
    } catch (Exception ex) {
      // Any failure while building or posting the request restores the button, frees the lock
      // once taken and tells the user, who can retry.
      QuickSubmitSubscribe.getSubmitLayout(subscribePage).setEnabled(true);
      if (locked) {
        QuickSubmitSubscribe.getProgressDialog(subscribePage).cancel();
        QuickSubmitSubscribe.getRequestLock(subscribePage).release();
      }
      new AlertDialogBuilder(subscribePage).setIcon(R.drawable.msg_warn).setMessage(R.string.dataFailNextTry).create().show();
    }

  }

}
