/*
 * Runs the phone check for the first find-password step on the thread started by
 * FindPassPhoneVerifyListener. It sends the typed phone number and the local IP to phoneYZUser and
 * passes the raw reply to FindPass.showPhoneResult.
 */
package unnamed;

import com.tellevo.mobile.water.activity.FindPass;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class PhoneVerifyRequest implements Runnable {
	final FindPassPhoneVerifyListener listener;
	
    PhoneVerifyRequest(FindPassPhoneVerifyListener verifyListener) {
    	listener = verifyListener;
		}
    
	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The number is read from the field when this runs, not when the button was clicked.
		params.add(new BasicNameValuePair("Tel", FindPass.getPhoneEdit(listener.findPassActivity).getText().toString()));
		params.add(new BasicNameValuePair("IP", new IpAddressHelper().getLocalIpAddress(listener.findPassActivity)));
		
		String result = ApiClient.request("phoneYZUser", params);
		FindPass.showPhoneResult(listener.findPassActivity, result);
	}

}
