/*
 * Checks the typed SMS code with the server. It sends the code, the phone number kept on the
 * second hint view's tag and the local IP to validateFindCode. It then hands the raw reply to
 * FindPass.showValidateResult.
 */
package unnamed;

import com.tellevo.mobile.water.activity.FindPass;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class ValidateCodeRequest implements Runnable {
	final FindPassValidateListener listener;
	
    ValidateCodeRequest(FindPassValidateListener listener) {
    	this.listener = listener;
		}
    
	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// A missing tag sends an empty Tel instead of throwing.
		params.add(new BasicNameValuePair("Tel", FindPass.getSecondHintView(listener.findPassActivity).getTag() != null ? FindPass.getSecondHintView(listener.findPassActivity).getTag().toString() : ""));
		params.add(new BasicNameValuePair("IP", new IpAddressHelper().getLocalIpAddress(listener.findPassActivity)));
		// The code is read from the field when this thread runs, not when the button was clicked.
		params.add(new BasicNameValuePair("Code", FindPass.getSmsCodeEdit(listener.findPassActivity).getText().toString()));
		
		String result = ApiClient.request("validateFindCode", params);
		FindPass.showValidateResult(listener.findPassActivity, result);
	}

}
