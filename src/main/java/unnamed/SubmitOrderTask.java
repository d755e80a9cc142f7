/*
 * Runs on its own thread, posting the serialized order lines to the server. It then passes the
 * reply and the page's current order GUID to the page's completion method.
 */
package unnamed;

import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class SubmitOrderTask implements Runnable {
  
  final SubmitClickListener submitClick;
  final String json;

  SubmitOrderTask(SubmitClickListener submitClick, String json) {
    this.submitClick = submitClick;
    this.json = json;
  }

  @Override
  public void run() {
    List<NameValuePair> params = new ArrayList<NameValuePair>();
    params.add(new BasicNameValuePair("OrderJson", json));
    // The request call returns only when the reply is in, which may be null; the page receives the
    // reply unchanged.
    String result = ApiClient.request("saveMobileOrder", params);
    QuickSubmitSubscribe.invokeFinishRequest(submitClick.subscribePage, result, QuickSubmitSubscribe.getOrderGuid(submitClick.subscribePage));
  }

}
