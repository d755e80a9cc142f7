/*
 * Sends an evaluation JSON to the "saveOponion" API call as its only parameter and hands the
 * reply, unchanged, to MyEvaluate.handleSubmitResult along with the activity.
 */
package unnamed;

import com.tellevo.mobile.water.activity.MyEvaluate;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Background job that saves an evaluation, then passes the raw reply to the activity.
 */
public final class SaveOponionRunnable implements Runnable {
	final MyEvaluate activity;
	final String json;

	public SaveOponionRunnable(MyEvaluate activity, String json) {
		this.activity = activity;
		this.json = json;
	}

	public void run() {
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		// The server reads the evaluation from the OponionJson field, and json is passed as given
		// with no check here.
		parameters.add(new BasicNameValuePair("OponionJson", this.json));
		String result = ApiClient.request("saveOponion", parameters);
		MyEvaluate.handleSubmitResult(this.activity, result);
	}
}
