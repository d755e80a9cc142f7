/*
 * Looks up one order on the server. It sends the GUID, the session Kid and the activity's DhId to
 * getOrderByGUID. It then hands the raw reply to OrderLogisticsDetail.handleRequestResult.
 */
package unnamed;

import com.tellevo.mobile.water.activity.OrderLogisticsDetail;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class OrderByGuidLoader implements Runnable {
	final OrderLogisticsDetail activity;
	final String guid;

	public OrderByGuidLoader(OrderLogisticsDetail activity, String guid) {
		this.activity = activity;
		this.guid = guid;
	}

	public void run() {
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("GUID", this.guid));
		parameters.add(new BasicNameValuePair("Kid", String
				.valueOf(AppSession.getInstance().kid)));
		parameters.add(new BasicNameValuePair("DHID", String
				.valueOf(OrderLogisticsDetail.getDhId(this.activity))));
		// The request returns its reply directly, so the thread that runs this waits until the
		// answer arrives and only then calls the result handler.
		String result = ApiClient.request("getOrderByGUID", parameters);
		OrderLogisticsDetail.handleRequestResult(this.activity, result);
	}
}
