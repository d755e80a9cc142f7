/*
 * Runs on the UI thread with a reply already fetched. It first dismisses the dialog and reveals
 * the form on the first load. It then parses the reply: it sets the service date and adjusts the
 * date field. Each slot is appended to the page's time list, and the first free one fills an empty
 * time field.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tellevo.mobile.water.activity.NextSubmitSubscribe;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the delivery date and the time slots from a getSubscribeDate reply; it also dismisses the
 * loading dialog.
 */
public final class PostTextUpdateTask implements Runnable {

  final NextSubmitSubscribe page;
  final String response;
  /**
   * Decides whether a null reply shows the data-error view; an empty reply shows nothing either
   * way.
   */
  final boolean showFail;

  public PostTextUpdateTask(NextSubmitSubscribe page, String response, boolean showFail) {
    this.page = page;
    this.response = response;
    this.showFail = showFail;
  }

  @Override
  public void run() {
    if (NextSubmitSubscribe.getLoadingDialog(page) != null) {
      NextSubmitSubscribe.getLoadingDialog(page).dismiss();
    }
    // The scroll view and submit bar stay hidden until the first reply, then the flag is cleared
    // so this runs once.
    if (NextSubmitSubscribe.isFirstLoad(page)) {
      NextSubmitSubscribe.getScrollView(page).setVisibility(View.VISIBLE);
      NextSubmitSubscribe.getSubmitLayout(page).setVisibility(View.VISIBLE);
      NextSubmitSubscribe.setFirstLoad(page, false);
    }
    try {
      if (response != null) {
        if (response.length() > 0) {
          // The query time is recorded only for a non-empty reply, before parsing, so it is set
          // even if parsing later fails.
          NextSubmitSubscribe.setQueryDate(page, new Date());
          JSONObject obj = new JSONObject(response);
          int tag = Integer.valueOf(obj.getString("tag"));
          // A tag of zero or less leaves the form as it is.
          if (tag > 0) {
            String serverDate = obj.getString("beginDate");
            // Stripping dashes turns yyyy-MM-dd into an eight-digit yyyyMMdd number, so integer
            // order matches day order.
            int nSDate = Integer.valueOf(serverDate.replace("-", ""));
            NextSubmitSubscribe.setServiceDate(page, DateUtil.parseDateTime(serverDate + " 00:00:00"));
            if (TextUtils.isEmpty(NextSubmitSubscribe.getPsDateEdit(page).getText())) {
              NextSubmitSubscribe.getPsDateEdit(page).setText(DateUtil.formatDate(NextSubmitSubscribe.getServiceDate(page)));
            } else {
              int nEDate = Integer.valueOf(NextSubmitSubscribe.getPsDateEdit(page).getText().toString()
                  .replace("-", ""));
              // If the server's earliest date is later than the entered one, the entry is replaced
              // by the earliest date.
              if (nSDate > nEDate) {
                NextSubmitSubscribe.getPsDateEdit(page).setText(DateUtil.formatDate(NextSubmitSubscribe.getServiceDate(page)));
              }
            }
            // The times field holds a JSON array encoded as a string, so it is parsed a second
            // time.
            JSONArray array = new JSONArray(obj.getString("times"));
            int len = array.length();
            for (int i = 0; i < len; i++) {
              JSONObject tObj = array.getJSONObject(i);
              Map<String, Object> timeMap = new HashMap<String, Object>();
              String timeText = tObj.getString("begtime") + "-" + tObj.getString("endtime");
              timeMap.put("TIME", timeText);
              // isYM true marks a full slot; it is still listed, with FULL set.
              boolean isfull = tObj.getBoolean("isYM");
              timeMap.put("FULL", isfull);
              // The first slot that is not full fills an empty time field.
              if (!isfull && TextUtils.isEmpty(NextSubmitSubscribe.getSendTimeEdit(page).getText())) {
                NextSubmitSubscribe.getSendTimeEdit(page).setText(timeText);
              }
              NextSubmitSubscribe.getTimeList(page).add(timeMap);
            }
          }
        }
      } else {
        if (showFail) {
          page.showDataError();
        }
      }
    } catch (Exception ex) {
      // A non-numeric tag or date text ends here; slots added before the failure stay in the list.
      ErrorLogger.logError("NextSubmitSubscribe", "madeSubscribeTime", ex.toString());
    }
  }

}
