package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends an address action (DEL or EDIT_MR) and reports back to the adapter. A did of 0 in the
 * report means the server did not answer "1".
 */
final class AddressSubmitTask implements Runnable {
	final AddressListAdapter adapter;
	final String json;
	final String action;
	final int did;

	AddressSubmitTask(AddressListAdapter adapter, String json, String action, int did) {
		this.adapter = adapter;
		this.json = json;
		this.action = action;
		this.did = did;
	}

	/**
	 * Runs on a worker thread, so onSubmitFinished is called from that thread.
	 */
	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("DzJson", json));
		params.add(new BasicNameValuePair("Tag", action));
		String result = ApiClient.request("saveMoreDZ", params);
		// Any reply but "1", including null from a failed call, is reported as did 0.
		adapter.onSubmitFinished(action, "1".equals(result) ? did : 0);
	}
}
