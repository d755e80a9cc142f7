/*
 * Sends the order JSON to the server under "OrderJson" with a blocking request. It then passes the
 * reply and the current order GUID to the activity's onOrderSaved.
 */
package unnamed;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * OrderSubmitClickListener starts this on its own thread, since the request blocks.
 */
final class SaveOrderTask implements Runnable {
	final OrderSubmitClickListener owner;
	final String orderJson;

	SaveOrderTask(OrderSubmitClickListener owner, String orderJson) {
		this.owner = owner;
		this.orderJson = orderJson;
	}

	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("OrderJson", this.orderJson));

		String resultStatus = ApiClient.request("saveMobileOrder",
				params);

		QuickSubmitOrder.onOrderSaved(this.owner.activity, resultStatus,
				QuickSubmitOrder.getOrderGuid(this.owner.activity));
	}
}
