/*
 * Sends the configured city id as the "CityID" parameter to the getCityQuYu request and hands the
 * returned JSON string to the activity through setCityData.
 */
package unnamed;

import com.tellevo.mobile.water.activity.AddNewAddressTel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class CityLoader implements Runnable {
	final AddNewAddressTel activity;

	public CityLoader(AddNewAddressTel activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("CityID", String
				.valueOf(AppConfig.cityId)));
		// The returned string goes to the activity exactly as received, with no check made here.
		String resultJson = ApiClient.request("getCityQuYu", nvps);
		AddNewAddressTel.setCityData(activity, resultJson);
	}
}
