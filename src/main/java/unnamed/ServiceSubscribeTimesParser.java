/*
 * Applies a delivery-times response to the service order screen. It records when the query was
 * made and sets the selected date. It also fills the date and send-time fields and appends each
 * time to the manager's available times. The progress dialog is dismissed first, whatever the
 * response holds.
 */
package unnamed;

import com.tellevo.mobile.water.activity.ServiceManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Parses the available dates and delivery times and fills the date and time fields. */
public final class ServiceSubscribeTimesParser implements Runnable {
  final ServiceManager manager;
  final String response;
  final boolean retry;

  public ServiceSubscribeTimesParser(ServiceManager manager, String response, boolean retry) {
    this.manager = manager;
    this.response = response;
    this.retry = retry;
  }

  @Override
  public void run() {
    if (ServiceManager.getProgressDialog(manager) != null) {
      ServiceManager.getProgressDialog(manager).dismiss();
    }

    try {
      // A null response shows the data error only when retry is set. An empty string does nothing
      // beyond the dismissal above.
      if (response != null) {
        if (response.length() > 0) {
          ServiceManager.setQueryDate(manager, new Date());

          JSONObject object = new JSONObject(response);

          JSONArray dataArray = new JSONArray(object.getString("dates"));

          int count = dataArray.length();
          for (int i = 0; i < count; i++) {
            JSONObject item = dataArray.getJSONObject(i);

            // The first date at midnight becomes the selected date, while the date field shows the
            // date flagged select. If several are flagged, the last one wins. For d1 then d2 with
            // only d2 flagged, the selected date is d1 00:00:00 and the field shows d2.
            if (i == 0) {
              ServiceManager.setSelectedDate(manager, DateUtil.parseDateTime(item.getString("date")
                  + " 00:00:00"));
            }

            if (item.getBoolean("select")) {
              ServiceManager.getDateEdit(manager).setText(item.getString("date"));
            }
          }

          JSONArray timesArray = new JSONArray(object.getString("times"));

          count = timesArray.length();
          for (int i = 0; i < count; i++) {
            JSONObject item = timesArray.getJSONObject(i);

            // Each time becomes a map with TIME and FULL set to false. Entries are appended, and
            // nothing here clears the list first.
            Map<String, Object> map = new HashMap<>();
            String availableTime = item.getString("time");
            map.put("TIME", availableTime);
            map.put("FULL", false);

            if (i == 0) {
              ServiceManager.getSendTimeEdit(manager).setText(availableTime);
            }

            ServiceManager.getAvailableTimes(manager).add(map);
          }
        }
      } else if (retry) {
        manager.showDataError();
      }
    } catch (Exception ex) {
      // An exception part way through leaves in place whatever was already set before it.
      ErrorLogger.logError("NextSubmitOrder", "madeSubscribeTime", ex.toString());
    }
  }
}
