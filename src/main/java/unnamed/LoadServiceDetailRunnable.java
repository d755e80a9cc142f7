/*
 * Builds the getServiceDetail request from the configured city, the session Kid and the activity's
 * order id. It then passes the response string to ServiceDetail.deliverResult without inspecting
 * it.
 */
package unnamed;

import com.tellevo.mobile.water.activity.ServiceDetail;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** Requests the detail of the service order. */
public final class LoadServiceDetailRunnable implements Runnable {
  final ServiceDetail detail;

  public LoadServiceDetailRunnable(ServiceDetail activity) {
    detail = activity;
  }

  @Override
  public void run() {
    List<NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
    params.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
    // SHID is the same id, read through getShId, that the picture and cancel screens receive as
    // ID.
    params.add(new BasicNameValuePair("SHID", String.valueOf(ServiceDetail.getShId(detail))));

    ServiceDetail.deliverResult(detail, ApiClient.request("getServiceDetail", params));
  }
}
