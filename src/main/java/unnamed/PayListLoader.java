/*
 * Requests the payment method list for the configured city through the getpayList call. The raw
 * response goes to the payment page's handler.
 */
package unnamed;

import com.tellevo.mobile.water.activity.PayMentPage;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 支付列表加载
 */
public final class PayListLoader implements Runnable {

    final PayMentPage page;

    public PayListLoader(final PayMentPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        List<NameValuePair> nvps = new ArrayList();
        // The city comes from AppConfig, not from the page's intent.
        nvps.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
        // The response is passed unchanged; handlePayTypeResult decides what to do with it.
        PayMentPage.handlePayTypeResult(this.page, ApiClient.request("getpayList", nvps));
    }
}
