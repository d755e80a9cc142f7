/*
 * Runnable that sends the city id, the session's Kid and the shown order's DHID to the delOrder
 * API call on whatever thread runs it, then passes the reply to the activity.
 */
package unnamed;

import com.tellevo.mobile.water.activity.OrderLogisticsDetail;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Background job that asks the server to delete the shown order, then passes the raw reply to the
 * activity.
 */
public final class DeleteOrderRunnable implements Runnable {
	final OrderLogisticsDetail activity;

	public DeleteOrderRunnable(OrderLogisticsDetail activity) {
		this.activity = activity;
	}

	public void run() {
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
		parameters.add(new BasicNameValuePair("Kid", String
				.valueOf(AppSession.getInstance().kid)));
		parameters.add(new BasicNameValuePair("DHID", String.valueOf(OrderLogisticsDetail.getOrderState(
				this.activity).getDhIndex())));
		// The reply string is passed on as returned, without any check here, so onSubmitFinished
		// must handle its contents.
		String result = ApiClient.request("delOrder", parameters);
		OrderLogisticsDetail.onSubmitFinished(this.activity, result);
	}
}
