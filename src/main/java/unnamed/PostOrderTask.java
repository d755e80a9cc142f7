/*
 * Posts the serialized order rows as OrderJson to the saveMobileOrder request on its own thread.
 * It then passes the reply and the page's current order GUID to callPostOrderRequest.
 */
package unnamed;

import com.tellevo.mobile.water.activity.NextSubmitSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class PostOrderTask implements Runnable {
    final NextSubscribeSubmitClickListener owner;
    final String orderJson;

    PostOrderTask(NextSubscribeSubmitClickListener owner, String orderJson) {
        this.owner = owner;
        this.orderJson = orderJson;
    }

    @Override
    public void run() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("OrderJson", orderJson));
        // The GUID is read when the task runs, not when it is built.
        NextSubmitSubscribe.callPostOrderRequest(owner.page, ApiClient.request("saveMobileOrder", params), NextSubmitSubscribe.getOrderGuid(owner.page));
    }
}
