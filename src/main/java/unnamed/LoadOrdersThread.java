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
		List arrayList = new ArrayList();
		arrayList.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
		arrayList.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
		arrayList.add(new BasicNameValuePair("PageIndex", String.valueOf(OrderList.getLoadCount(this.orderList))));
		arrayList.add(new BasicNameValuePair("State", String.valueOf(OrderList.getCurrentState(this.orderList))));
		// The reply may be null; parseOrderResult must cope with that.
		OrderList.parseOrderResult(this.orderList, ApiClient.request("getOrderList", arrayList));
	}
}
