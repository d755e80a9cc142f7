/*
 * Asks the server for the delivery dates and times of one address, from a chosen date onward, and
 * hands the raw reply to the page. The request call returns the reply text directly, so this runs
 * as a task body off the page's own flow, and the page decides how to show the result.
 */
package unnamed;

import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class LoadSubscribeDateTask implements Runnable {
  
  final QuickSubmitSubscribe page;
  final int did;
  final String chooseDate;
  /**
   * When true, the page is asked to report a failed load to the user; when false, a failure stays
   * silent.
   */
  final boolean showOnFail;

  public LoadSubscribeDateTask(QuickSubmitSubscribe page, int did, String chooseDate,
      boolean showOnFail) {
    this.page = page;
    this.did = did;
    this.chooseDate = chooseDate;
    this.showOnFail = showOnFail;
  }

  @Override
  public void run() {
    List<NameValuePair> params = new ArrayList<NameValuePair>();
    String cityId = String.valueOf(AppConfig.cityId);
    params.add(new BasicNameValuePair("CityID", cityId));
    params.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
    params.add(new BasicNameValuePair("Did", String.valueOf(did)));
    params.add(new BasicNameValuePair("ChooseDate", chooseDate));
    // The reply may be null or empty and is passed on as is.
    String ret = ApiClient.request("getSubscribeDate", params);
    QuickSubmitSubscribe.invokeNotifyStatus(page, ret, showOnFail);
  }

}
