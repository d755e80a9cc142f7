/*
 * Background request for an auth code. It sends the typed phone number and the device's local IP
 * to the userRegisterByTel call, then passes the raw reply and the phone number to
 * handleAuthCodeResult.
 */
package unnamed;

import com.tellevo.mobile.water.activity.UserRegisterGetAuthCode;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class GetAuthCodeRequestTask implements
		Runnable {
	final GetAuthCodeClickListener outer;

	GetAuthCodeRequestTask(
			GetAuthCodeClickListener getAuthCodeClickListener) {
		outer = getAuthCodeClickListener;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The number is read once and passed on, so the result step uses the number that was sent
		// even if the field changes meanwhile.
		String tel = UserRegisterGetAuthCode.getPhoneInput(outer.activity)
				.getText().toString();
		params.add(new BasicNameValuePair("Tel", tel));
		params.add(new BasicNameValuePair("IP", new IpAddressHelper()
				.getLocalIpAddress(outer.activity)));

		String result = ApiClient.request("userRegisterByTel", params);
		UserRegisterGetAuthCode.handleAuthCodeResult(outer.activity,
				result, tel);
	}
}
