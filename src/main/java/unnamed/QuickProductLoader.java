/*
 * Fetches the quick product list for the configured city with a blocking request and hands the raw
 * reply to the activity to load the goods. It runs on whatever thread starts it.
 */
package unnamed;

import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class QuickProductLoader implements Runnable {
	final QuickSubmitSubscribe activity;

	public QuickProductLoader(QuickSubmitSubscribe activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("CityID",AppConfig.cityId + ""));
		String json = ApiClient.request("get_QuickProduct", params);
		QuickSubmitSubscribe.invokeLoadGoodsList(this.activity, json);
	}
}
