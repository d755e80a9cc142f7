package unnamed;

import com.tellevo.mobile.water.activity.MyGoodsQuoted;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Background load of the goods quoted to the customer in the current city.
 */
public final class LoadGoodsRunnable implements Runnable {
    final MyGoodsQuoted quoted;

    public LoadGoodsRunnable(MyGoodsQuoted quoted) {
        this.quoted = quoted;
    }

    @Override
    public void run() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // City and Kid are read when the job runs, so a city change made before then is used.
        params.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
        params.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
        // The raw reply, possibly null or empty, goes to the activity for parsing.
        MyGoodsQuoted.handleGoodsResult(this.quoted, ApiClient.request("getQuotedGoods", params));
    }
}
