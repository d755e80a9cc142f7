/*
 * Requests the delivery dates and time slots for the city. It sends CityID and ChooseDate to
 * getPsSubscribeTimes and passes the raw reply to NextSubmitOrder.postDates. fromUser is passed
 * along unchanged.
 */
package unnamed;

import com.tellevo.mobile.water.activity.NextSubmitOrder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class SubscribeTimesLoader implements Runnable {
	final NextSubmitOrder activity;
	final String chooseDate;
	final boolean fromUser;

	public SubscribeTimesLoader(NextSubmitOrder activity, String chooseDate,
			boolean fromUser) {
		this.activity = activity;
		this.chooseDate = chooseDate;
		this.fromUser = fromUser;
	}

	public void run() {
		List<NameValuePair> timesParameters = new ArrayList<NameValuePair>();
		timesParameters.add(new BasicNameValuePair("CityID", String
				.valueOf(AppConfig.cityId)));
		timesParameters.add(new BasicNameValuePair("ChooseDate", this.chooseDate));
		// The reply, which may be null, is passed on without any checking; all parsing happens in
		// the receiver.
		String record = ApiClient.request("getPsSubscribeTimes", timesParameters);
		NextSubmitOrder.postDates(this.activity, record, this.fromUser);
	}
}
