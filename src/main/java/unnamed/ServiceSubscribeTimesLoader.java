/*
 * Requests the delivery times for the given date in the configured city. It hands the response
 * string and the reload flag, unchanged, to ServiceManager.callPostDateUpdate.
 */
package unnamed;

import com.tellevo.mobile.water.activity.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** Requests the delivery times available on the chosen date. */
public final class ServiceSubscribeTimesLoader implements Runnable {
  final ServiceManager manager;
  final String subscribeDate;
  final boolean reload;

  public ServiceSubscribeTimesLoader(ServiceManager manager, String subscribeDate, boolean reload) {
    this.manager = manager;
    this.subscribeDate = subscribeDate;
    this.reload = reload;
  }

  @Override
  public void run() {
    List<NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
    // Only the city and the date string are sent, and the date goes exactly as the caller supplied
    // it.
    params.add(new BasicNameValuePair("ChooseDate", subscribeDate));

    String response = ApiClient.request("getPsSubscribeTimes", params);
    ServiceManager.callPostDateUpdate(manager, response, reload);
  }
}
