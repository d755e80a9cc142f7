package unnamed;

import com.tellevo.mobile.water.activity.MyEvaluate;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Background job that fetches the evaluation tags of the product, then passes the raw reply to the
 * activity.
 */
public final class LoadTagsRunnable implements Runnable {
	final MyEvaluate activity;

	public LoadTagsRunnable(MyEvaluate activity) {
		this.activity = activity;
	}

	public void run() {
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		// The product id is read from the screen when the job runs.
		parameters.add(new BasicNameValuePair("SPID", String.valueOf(MyEvaluate.getSpId(this.activity))));
		// The reply may be null or empty and is passed on unchecked.
		String result = ApiClient.request("getEvaluateTag", parameters);
		MyEvaluate.handleTagResult(this.activity, result);
	}
}
