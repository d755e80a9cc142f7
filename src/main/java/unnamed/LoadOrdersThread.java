package unnamed;

import com.tellevo.mobile.water.activity.OrderList;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Fetches one page of the customer's orders in the list's current state; the page index is the
 * list's load count.
 */
public final class LoadOrdersThread extends Thread {
	final OrderList orderList;

	public LoadOrdersThread(OrderList orderList) {
		this.orderList = orderList;
	}

	@Override
	public void run() {
		List parameters = new ArrayList();
		parameters.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
		parameters.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
		// The load count goes out as the page index, so it must be set before the thread starts. A
		// tab switch sets it to 0.
		parameters.add(new BasicNameValuePair("PageIndex", String.valueOf(OrderList.getLoadCount(this.orderList))));
		// State 1 is set by the "inside" tab.
		parameters.add(new BasicNameValuePair("State", String.valueOf(OrderList.getCurrentState(this.orderList))));
		// The reply may be null; parseOrderResult must cope with that.
		OrderList.parseOrderResult(this.orderList, ApiClient.request("getOrderList", parameters));
	}
}
