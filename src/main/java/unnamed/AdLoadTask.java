/*
 * Requests the advertisement list for the city in AppConfig.cityId and hands the raw response to
 * CompanyHome.parseAdvResult.
 */
package unnamed;

import com.tellevo.mobile.water.activity.CompanyHome;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class AdLoadTask implements Runnable {
    final CompanyHome home;

    public AdLoadTask(CompanyHome companyHome) {
        this.home = companyHome;
    }

    @Override
    public void run() {
        List params = new ArrayList();
        params.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
        // The response goes to the parser unchecked, so a null or empty reply is for
        // parseAdvResult to handle.
        CompanyHome.parseAdvResult(this.home,ApiClient.request("getAdvertisement", params));
    }
}
