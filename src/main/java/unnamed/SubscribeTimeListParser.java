/*
 * Applies a delivery-range response to the send-range screen. Each returned range is added to the
 * range items, then the adapter is given the list and told it changed.
 */
package unnamed;

import com.tellevo.mobile.water.activity.SendRangeTime;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Parses the delivery time ranges and refreshes the range list. */
public final class SubscribeTimeListParser implements Runnable {
  final SendRangeTime manager;
  final String response;

  public SubscribeTimeListParser(SendRangeTime manager, String response) {
    this.manager = manager;
    this.response = response;
  }

  @Override
  public void run() {
    try {
      if (response != null) {
        if (response.length() > 0) {
          JSONObject object = new JSONObject(response);

          // Ranges are read only when tag parses to a number above 0. A tag that is not a number
          // throws, and the error is logged.
          int tag = Integer.valueOf(object.getString("tag"));
          if (tag > 0) {
            String timesStr = object.getString("times");

            JSONArray timesArray = new JSONArray(timesStr);

            int count = timesArray.length();
            for (int i = 0; i < count; i++) {
              JSONObject item = timesArray.getJSONObject(i);

              Map<String, Object> map = new HashMap<>();
              // A begtime of 08:00 and an endtime of 10:00 give the entry 08:00-10:00, always
              // marked not full. Entries are appended to the existing list.
              String availableTime =
                  item.getString("begtime") + "-" + item.getString("endtime");
              map.put("TIME", availableTime);
              map.put("FULL", false);
              SendRangeTime.getRangeItems(manager).add(map);
            }
          }
        }
      } else {
        // Only null counts as an error; an empty response leaves the list unchanged.
        manager.showDataError();
      }
    } catch (Exception ex) {
      ErrorLogger.logError("SendRangeTime", "madeSubscribeTime", ex.toString());
    }
    // The adapter is refreshed on every path, including null, empty and failed responses.
    SendRangeTime.getRangeAdapter(manager).setItems(SendRangeTime.getRangeItems(manager));
    SendRangeTime.getRangeAdapter(manager).notifyDataSetChanged();
  }
}
