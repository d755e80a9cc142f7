/*
 * Works out a delivery-address id and asks getSubscribeDate for the ranges of the day after today.
 * The response goes to SendRangeTime.invokeApplyResult. The id comes from the first address marked
 * default. When that yields 0, it comes from the first saved address instead.
 */
package unnamed;

import com.tellevo.mobile.water.activity.SendRangeTime;
import com.tellevo.mobile.water.entity.MoreTelAddress;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** Requests tomorrow's delivery time ranges for the default address. */
public final class LoadSubscribeDateRunnable implements Runnable {
  final SendRangeTime manager;

  public LoadSubscribeDateRunnable(SendRangeTime manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    int did = 0;
    // With an empty list both the loop and the fallback are skipped, so Did is sent as 0.
    if (AppSession.getInstance().addresses.size() > 0) {
      for (MoreTelAddress address : (List<MoreTelAddress>) AppSession.getInstance().addresses) {
        if (!address.isIfdefault()) {
          continue;
        }

        did = address.getDid();
        break;
      }

      // Falls back to the first address when no default one has an id
      if (did == 0) {
        MoreTelAddress moreTelAddress = (MoreTelAddress) AppSession.getInstance().addresses.get(0);
        did = moreTelAddress.getDid();
      }
    }

    List<NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
    params.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
    params.add(new BasicNameValuePair("Did", String.valueOf(did)));
    // ChooseDate is today plus one calendar day, so month and year ends roll over as Calendar
    // does.
    params.add(new BasicNameValuePair("ChooseDate", DateUtil.formatDate(DateUtil.addToDate(
        new Date(), Calendar.DATE, 1))));

    String response = ApiClient.request("getSubscribeDate", params);
    SendRangeTime.invokeApplyResult(manager, response);
  }
}
