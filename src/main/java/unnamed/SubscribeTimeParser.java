/*
 * Applies the subscribe-times reply to the quick order screen. It dismisses the loading dialog,
 * reveals the form on the first reply, then parses the dates and times. The first date becomes the
 * selected date, and a date marked select fills the date text. Each time is appended to the time
 * list as a map with TIME and FULL false, and the first time also fills the time text.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SubscribeTimeParser implements Runnable{
	final QuickSubmitOrder order;
	final String response;
	final boolean showDialog;
	
	public SubscribeTimeParser(QuickSubmitOrder order,String response,boolean showDialog){
		this.order=order;
		this.response=response;
		this.showDialog=showDialog;
	}
	
	@Override
	public void run() {
		if(QuickSubmitOrder.getLoadingDialog(order)!=null){
			QuickSubmitOrder.getLoadingDialog(order).dismiss();
		}
		// After the first load, the scroll view and submit button are shown and the flag is
		// cleared, so this block runs only on the first reply.
		if (QuickSubmitOrder.isFirstLoad(order)){
			QuickSubmitOrder.getScrollView(order).setVisibility(View.VISIBLE);
			QuickSubmitOrder.getSubmitButton(order).setVisibility(View.VISIBLE);
			QuickSubmitOrder.setFirstLoad(order,false);
		}

		try {
			// A non-null but empty reply does nothing; only a null reply reaches the showDialog
			// branch.
			if(response!=null){
				if (response.length()>0){
					// The query date is set before parsing, so it is updated even if the parsing
					// below throws.
					QuickSubmitOrder.setQueryDate(order,new Date());
					JSONObject data = new JSONObject(response);
					JSONArray dates = new JSONArray(data.getString("dates"));
					int len=dates.length();
					for (int i = 0; i < len; i++) {
						JSONObject subDate = dates.getJSONObject(i);
						if (i == 0){
							// Appending " 00:00:00" makes parseDateTime read the date as the start
							// of that day.
							QuickSubmitOrder.setSelectedDate(order,DateUtil.parseDateTime(subDate.getString("date") + " 00:00:00"));
						}
						// If several dates have select true, the last one wins, since each
						// overwrites the text.
						if (subDate.getBoolean("select")){
							QuickSubmitOrder.getDateText(order).setText(subDate.getString("date"));
						}
					}

					// The dates variable is reused to hold the times array.
					dates = new JSONArray(data.getString("times"));
					len=dates.length();
					for (int i = 0; i < len; i++) {
						Map<String,Object> item=new HashMap<String,Object>();
						String time=dates.getJSONObject(i).getString("time");
						item.put("TIME", time);
						item.put("FULL", false);
						
						if(i==0){
							QuickSubmitOrder.getTimeText(order).setText(time);
						}
						// Items are only appended here; AddressRefresher empties the list before a
						// reload.
						QuickSubmitOrder.getTimeList(order).add(item);
					}
				}
			}else{
				// A null reply shows the data error only when showDialog is set.
				if(showDialog){
					order.showDataError();
				}
			}
		}catch (Exception ex) {
			// Parse errors are only logged; any dates or times applied before the error stay in
			// place.
			ErrorLogger.logError("QuickSubmitOrder", "madeSubscribeTime", ex.toString());
		}
	}

}
