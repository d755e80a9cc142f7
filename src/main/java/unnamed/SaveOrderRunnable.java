/*
 * Sends the serialized order list to saveMobileOrder as OrderJson. It passes the reply, with the
 * order GUID read from the activity at that moment, to NextSubmitOrder.submitOrder.
 * SubmitOrderClickListener starts it on a new thread once the JSON is built.
 */
package unnamed;

import com.tellevo.mobile.water.activity.NextSubmitOrder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class SaveOrderRunnable implements Runnable {
	final SubmitOrderClickListener parent;
	final String orderJson;

	SaveOrderRunnable(SubmitOrderClickListener parent, String orderJson) {
		this.parent = parent;
		this.orderJson = orderJson;
	}

	public void run() {
		List<NameValuePair> saveParameters = new ArrayList<NameValuePair>();
		saveParameters.add(new BasicNameValuePair("OrderJson", this.orderJson));
		String saveResult = ApiClient.request("saveMobileOrder", saveParameters);
		NextSubmitOrder.submitOrder(this.parent.activity, saveResult,
				NextSubmitOrder.getOrderGuid(this.parent.activity));
	}
}
