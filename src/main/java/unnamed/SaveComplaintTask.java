/*
 * Runs on a background thread started by SaveClickListener. It posts the complaint JSON and hands
 * the reply to ComplaintManager.
 */
package unnamed;

import com.tellevo.mobile.water.activity.ComplaintManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts the complaint JSON with Tag "ADD". The reply, possibly null, goes to handleUploadDone.
 */
final class SaveComplaintTask implements Runnable {
	final SaveClickListener parent;
	final String json;

	SaveComplaintTask(SaveClickListener parent, String json) {
		this.parent = parent;
		this.json = json;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ComplaintJson", json));
		// Tag ADD makes this a new-complaint save.
		params.add(new BasicNameValuePair("Tag", "ADD"));

		// handleUploadDone is called on this worker thread with the result of ApiClient.request.
		ComplaintManager.handleUploadDone(parent.manager, ApiClient.request("saveComplaint", params));
	}
}
