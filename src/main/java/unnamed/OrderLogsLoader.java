/*
 * Loads the log entries of the order shown on the detail screen. It sends the order's DhIndex as
 * Id, the session Kid and TypeID "1" to getOrderLogs, then passes the reply text to
 * handleLogisticsResult.
 */
package unnamed;

import com.tellevo.mobile.water.activity.OrderLogisticsDetail;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class OrderLogsLoader implements Runnable {
	final OrderLogisticsDetail activity;

	public OrderLogsLoader(OrderLogisticsDetail activity) {
		this.activity = activity;
	}

	public void run() {
		List<NameValuePair> logParameters = new ArrayList<NameValuePair>();
		// The order state must already be loaded. If getOrderState returns null, this line throws
		// before any request is sent.
		logParameters.add(new BasicNameValuePair("Id", String.valueOf(OrderLogisticsDetail.getOrderState(
				this.activity).getDhIndex())));
		logParameters.add(new BasicNameValuePair("Kid", String
				.valueOf(AppSession.getInstance().kid)));
		logParameters.add(new BasicNameValuePair("TypeID", "1"));
		String logText = ApiClient.request("getOrderLogs", logParameters);
		OrderLogisticsDetail.handleLogisticsResult(this.activity, logText);
	}
}
