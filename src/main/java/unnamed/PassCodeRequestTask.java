/*
 * Background submit of the code. It sends the phone number, the local IP, the typed code as
 * ZcPass, and the configured city id to userGetPassByCode. It then hands the raw reply to
 * handlePassResponse.
 */
package unnamed;

import com.tellevo.mobile.water.activity.UserRegisterGetUserPass;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class PassCodeRequestTask implements Runnable {
	final PassCodeClickListener outer;

	PassCodeRequestTask(PassCodeClickListener passCodeClickListener) {
		outer = passCodeClickListener;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("Tel",
				UserRegisterGetUserPass.getTel(outer.activity)));
		params.add(new BasicNameValuePair("IP", new IpAddressHelper()
				.getLocalIpAddress(outer.activity)));
		// The code is read from the input on this background thread, so its value is the one at
		// send time rather than at click time.
		params.add(new BasicNameValuePair("ZcPass",
				UserRegisterGetUserPass.getPassInput(outer.activity).getText()
						.toString()));
		params.add(new BasicNameValuePair("CityID", String
				.valueOf(AppConfig.cityId)));

		String result = ApiClient.request("userGetPassByCode", params);
		UserRegisterGetUserPass.handlePassResponse(outer.activity, result);
	}
}
