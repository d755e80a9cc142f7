/*
 * Applies the server's delivery-date reply to the page. It first closes the progress dialog and
 * shows the form on the first load. For a positive tag it sets the server start date and moves the
 * chosen date up to that start if it is earlier. It then appends each time slot to the page's time
 * list and fills the first slot not marked full into an empty time field. A null reply shows an
 * error only when showOnFail is set, and parse errors are only logged.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SubscribeTimeLoadTask implements Runnable {
  
  final QuickSubmitSubscribe page;
  final String response;
  final boolean showOnFail;

  public SubscribeTimeLoadTask(QuickSubmitSubscribe page, String response, boolean showOnFail) {
    this.page = page;
    this.response = response;
    this.showOnFail = showOnFail;
  }

  @Override
  public void run() {
    if (QuickSubmitSubscribe.getProgressDialog(page) != null) {
      QuickSubmitSubscribe.getProgressDialog(page).dismiss();
    }
    if (QuickSubmitSubscribe.isFirstLoad(page)) {
      QuickSubmitSubscribe.getOrderScrollView(page).setVisibility(View.VISIBLE);
      QuickSubmitSubscribe.getSubmitLayout(page).setVisibility(View.VISIBLE);
      QuickSubmitSubscribe.setFirstLoad(page, false);
    }
    try {
      if (response != null) {
        if (response.length() > 0) {
          // The query time is stamped before parsing, so even a reply that fails to parse resets
          // the five-minute age check the submit handler applies.
          page.setQueryDate(new Date());
          JSONObject obj = new JSONObject(response);
          int tag = Integer.valueOf(obj.getString("tag"));
          // A tag of zero or below leaves the date, the times and the fields unchanged, and so
          // does an empty reply.
          if (tag > 0) {
            String serverDate = obj.getString("beginDate");
            // With the dashes removed, dates written year, month, day compare correctly as plain
            // integers.
            int nSDate = Integer.valueOf(serverDate.replace("-", ""));
            page.setServiceDate(DateUtil.parseDateTime(serverDate + " 00:00:00"));
            if (TextUtils.isEmpty(QuickSubmitSubscribe.getPsDateEdit(page).getText())) {
              QuickSubmitSubscribe.getPsDateEdit(page).setText(DateUtil.formatDate(page.getServiceDate()));
            } else {
              int nEDate = Integer.valueOf(QuickSubmitSubscribe.getPsDateEdit(page).getText().toString()
                  .replace("-", ""));
              // An entered date earlier than the server's start date is replaced; an equal or
              // later one is kept.
              if (nSDate > nEDate) {
                QuickSubmitSubscribe.getPsDateEdit(page).setText(DateUtil.formatDate(page.getServiceDate()));
              }
            }
            String times = obj.getString("times");
            JSONArray array = new JSONArray(times);
            int len = array.length();
            // New slots are added to whatever the page's time list already holds.
            for (int i = 0; i < len; i++) {
              JSONObject tObj = array.getJSONObject(i);
              Map<String, Object> timeMap = new HashMap<String, Object>();
              String timeText = tObj.getString("begtime") + "-" + tObj.getString("endtime");
              timeMap.put("TIME", timeText);
              boolean isfull = tObj.getBoolean("isYM");
              timeMap.put("FULL", isfull);
              // Once the first free slot has filled the field, it is no longer empty, so later
              // free slots do not overwrite it.
              if (!isfull && TextUtils.isEmpty(QuickSubmitSubscribe.getSendTimeEdit(page).getText())) {
                QuickSubmitSubscribe.getSendTimeEdit(page).setText(timeText);
              }
              page.getTimeList().add(timeMap);
            }
          }
        }
      } else {
        if (showOnFail) {
          page.showDataError();
        }
      }
    } catch (Exception ex) {
      // The user sees no message here; the error only goes to the log.
      ErrorLogger.logError("QuickSubmitSubscribe", "madeSubscribeTime", ex.toString());
    }
  }

}
