/*
 * Does the network half of submitting a service order on the thread that
 * SubmitServiceOrderListener starts, so the click handler returns while the request runs.
 */
package unnamed;

import com.tellevo.mobile.water.activity.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts the service order JSON with Tag "ADD". The reply, possibly null, goes to
 * callOnLoadFinished.
 */
final class SaveServiceOrderTask implements Runnable {
	final SubmitServiceOrderListener parent;
	final String json;
	
	SaveServiceOrderTask(SubmitServiceOrderListener parent,String json){
		this.parent=parent;
		this.json=json;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// FwJson is the Gson form of the SaveFWModel that the listener fills from the form fields.
		params.add(new BasicNameValuePair("FwJson", json));
		params.add(new BasicNameValuePair("Tag", "ADD"));

		ServiceManager.callOnLoadFinished(parent.manager,ApiClient.request("saveFwOrder", params));
	}
}
