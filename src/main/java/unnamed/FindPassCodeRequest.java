/*
 * Asks the server to send an SMS code during password recovery. It builds the getFindPassCode
 * request from the phone number and kid kept as tags on the two hint views, plus the device's
 * local IP, then passes the raw reply to FindPass.showSendCodeResult.
 */
package unnamed;

import com.tellevo.mobile.water.activity.FindPass;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class FindPassCodeRequest implements Runnable {
	final FindPass findPassActivity;
	
    public FindPassCodeRequest(FindPass instance) {
    	findPassActivity = instance;
		}
    
	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The tag holds the unmasked tel from the server's reply, stored by FindPassResultOne. If
		// the tag is missing, Tel goes as an empty string; a missing Kid tag sends "0" instead.
		params.add(new BasicNameValuePair("Tel", FindPass.getSecondHintView(findPassActivity).getTag() != null ? FindPass.getSecondHintView(findPassActivity).getTag().toString() : ""));
		params.add(new BasicNameValuePair("IP", new IpAddressHelper().getLocalIpAddress(findPassActivity)));
		params.add(new BasicNameValuePair("Kid", FindPass.getFirstHintView(findPassActivity).getTag() != null ? FindPass.getFirstHintView(findPassActivity).getTag().toString() : "0"));
		
		String result = ApiClient.request("getFindPassCode", params);
		FindPass.showSendCodeResult(findPassActivity, result);
	}

}
