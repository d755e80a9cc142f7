/*
 * Fetches the delivery dates a customer may book. run() posts the city, the session's Kid, the
 * address Did and a date to the getSubscribeDate request, then hands the raw reply and the
 * fromNext flag to the page's callPostTextUpdate.
 */
package unnamed;

import com.tellevo.mobile.water.activity.NextSubmitSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @func:请求日期
 */
public final class FetchSubscribeDateTask implements Runnable {
    final NextSubmitSubscribe page;
    final int did;
    final String chooseDate;
    /**
     * This task never reads the flag; it passes it unchanged to callPostTextUpdate.
     */
    final boolean fromNext;

    public FetchSubscribeDateTask(NextSubmitSubscribe page, int did, String chooseDate, boolean fromNext) {
        this.page = page;
        this.did = did;
        this.chooseDate = chooseDate;
        this.fromNext = fromNext;
    }

    @Override
    public void run() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
        params.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
        params.add(new BasicNameValuePair("Did", String.valueOf(did)));
        // The date sent is either the entered one or the default date, as chosen by the caller.
        params.add(new BasicNameValuePair("ChooseDate", chooseDate));
        // The reply string goes to the page as is, with no parsing here.
        NextSubmitSubscribe.callPostTextUpdate(page, ApiClient.request("getSubscribeDate", params), fromNext);
    }
}
