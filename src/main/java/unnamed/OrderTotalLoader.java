/*
 * Requests order totals for the current session's Kid through the getWebOrderTotal call. The raw
 * response string goes to the tracking screen's result handler.
 */
package unnamed;

import com.tellevo.mobile.water.activity.OrderTrack;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 订单统计加载
 */
public final class OrderTotalLoader implements Runnable {

    final OrderTrack track;

    public OrderTotalLoader(final OrderTrack track) {
        this.track = track;
    }

    @Override
    public void run() {
        List<NameValuePair> nvps = new ArrayList();
        // Kid is read from the session singleton when run executes, not when the loader is built.
        nvps.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
        String result = ApiClient.request("getWebOrderTotal", nvps);
        // Whatever request returns is passed on unchanged; any parsing or error handling belongs
        // to handleTrackResult.
        OrderTrack.handleTrackResult(this.track, result);
    }
}
