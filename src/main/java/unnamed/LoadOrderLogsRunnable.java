/*
 * Fetches the logs for the order that ServiceDetailParser has just shown, and that parser starts
 * it on a new thread. The request carries the order id, the session Kid and a fixed TypeID of 2.
 * The response goes to ServiceDetail.deliverLogs.
 */
package unnamed;

import com.tellevo.mobile.water.activity.ServiceDetail;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class LoadOrderLogsRunnable implements Runnable {
  final ServiceDetailParser parent;

  LoadOrderLogsRunnable(ServiceDetailParser parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    List<NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("Id", String.valueOf(ServiceDetail.getShId(parent.detail))));
    params.add(new BasicNameValuePair("Kid", String.valueOf(AppSession
        .getInstance().kid)));
    params.add(new BasicNameValuePair("TypeID", "2"));
    String response = ApiClient.request("getOrderLogs", params);

    ServiceDetail.deliverLogs(parent.detail, response);
  }
}
