/*
 * Applies a getPsSubscribeTimes reply to the submit screen. It first dismisses any loading dialog
 * and, on the first load only, shows the scroll view and submit layout. A non-empty reply is read
 * as an object with dates and times arrays: the first date sets the order date at midnight, a
 * selected date fills the delivery date view, and each time becomes a slot map. A null reply shows
 * a data error only when fromUser is true, and parse errors are only logged.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.NextSubmitOrder;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SubscribeTimesParser implements Runnable {
	final NextSubmitOrder activity;
	final String json;
	final boolean fromUser;

	public SubscribeTimesParser(NextSubmitOrder activity, String json, boolean fromUser) {
		this.activity = activity;
		this.json = json;
		this.fromUser = fromUser;
	}

	public void run() {
		String tmpDate;
		if (NextSubmitOrder.getLoadingDialog(this.activity) != null) {
			NextSubmitOrder.getLoadingDialog(activity).dismiss();
		}
		if (NextSubmitOrder.isFirstLoad(this.activity)) {
			NextSubmitOrder.getScrollView(activity).setVisibility(View.VISIBLE);
			NextSubmitOrder.getSubmitLayout(activity).setVisibility(View.VISIBLE);
			// Clearing the flag means later reloads leave the visibility alone.
			NextSubmitOrder.setFirstLoad(this.activity, false);
		}
		try {
			if (this.json != null) {
				// An empty reply is skipped silently, with no message even when fromUser is true.
				if (this.json.length() > 0) {
					// The query time is reset to now; the submit check rejects the order once 5
					// minutes have passed since this moment.
					NextSubmitOrder.setQueryDate(this.activity, new Date());
					JSONObject dataJson = new JSONObject(this.json);
					JSONArray dates = new JSONArray(dataJson.getString("dates"));
					int j = dates.length();
					for (int i = 0; i < j; i++) {
						JSONObject jo = dates.getJSONObject(i);
						// Only index 0 sets the order date; adding " 00:00:00" gives the start of
						// that day.
						if (i == 0) {
							tmpDate = jo.getString("date");
							NextSubmitOrder.setOrderDate(this.activity, DateUtil.parseDateTime(tmpDate
									+ " 00:00:00"));
						}

						// If several dates are flagged, the last one wins; if none is, the
						// delivery date view keeps its previous text.
						if (jo.getBoolean("select")) {
							NextSubmitOrder.getDeliveryDateView(this.activity).setText(jo.getString("date"));
						}
					}
					JSONArray times = new JSONArray(dataJson.getString("times"));
					j = times.length();
					for (int i = 0; i < j; i++) {
						Map<String, Object> timeItem = new HashMap<String, Object>();
						tmpDate = times.getJSONObject(i).getString("time");
						timeItem.put("TIME", tmpDate);
						// Every slot map holds TIME and FULL, and FULL is always false here.
						timeItem.put("FULL", false);
						if (i == 0) {
							NextSubmitOrder.getSendTimeView(this.activity).setText(tmpDate);
						}
						// Slots are appended without clearing the list first, so each reload adds
						// to the entries already there.
						NextSubmitOrder.getTimeList(this.activity).add(timeItem);
					}
				}
			} else if (this.fromUser) {
				this.activity.showDataError();
			}
		} catch (Exception e) {
			// The failure is only logged; the user sees nothing, and views filled before the
			// exception keep their new values.
			ErrorLogger.logError("NextSubmitOrder", "madeSubscribeTime", e.toString());
		}

	}
}
