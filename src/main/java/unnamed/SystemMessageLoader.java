/*
 * Requests system messages for the current customer and city through getSystemMsg, then hands the
 * raw reply to SystemMessageTab.handleMessageResult.
 */
package unnamed;

import com.tellevo.mobile.water.activity.SystemMessageTab;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 系统消息查询
 */
public final class SystemMessageLoader implements Runnable {

    final SystemMessageTab tab;

    public SystemMessageLoader(final SystemMessageTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // Kid and CityID are read when run executes, not when the loader is built, so any session
        // change made in between is used.
        nvps.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
        nvps.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
        SystemMessageTab.handleMessageResult(this.tab, ApiClient.request("getSystemMsg", nvps));
    }
}
