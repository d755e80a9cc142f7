package unnamed;

import com.tellevo.mobile.water.activity.AddNewAddressTel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Saves the new address off the UI thread and hands the reply to ResultHandler on it.
 */
public final class AddressSaveTask implements Runnable {
	final AddNewAddressTel activity;
	final String json;

	public AddressSaveTask(AddNewAddressTel activity, String json) {
		this.activity = activity;
		this.json = json;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// json is sent as it is; the caller builds it.
		params.add(new BasicNameValuePair("DzJson", json));
		params.add(new BasicNameValuePair("Tag", "ADD"));
		// The request blocks here; its reply, null on failure, goes to ResultHandler on the UI
		// thread.
		activity.handler.post(new ResultHandler(activity, ApiClient.request("saveMoreDZ", params)));
	}
}
