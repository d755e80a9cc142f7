package unnamed;

import com.tellevo.mobile.water.activity.ServiceList;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Fetches one page of the user's service orders for the current tab.
 */
public final class ListLoadThread extends Thread {
    final ServiceList list;

    public ListLoadThread(ServiceList serviceList) {
        this.list = serviceList;
    }

    @Override
    public void run() {
        List arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
        arrayList.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
        // Page index and type are read from the list when the thread runs, not when it is built.
        arrayList.add(new BasicNameValuePair("PageIndex", String.valueOf(ServiceList.getPageIndex(this.list))));
        // Type is the current tab of the list.
        arrayList.add(new BasicNameValuePair("Type", String.valueOf(ServiceList.getQueryType(this.list))));
        // The reply may be null; handleListResult must cope with that.
        ServiceList.deliverListResult(this.list, ApiClient.request("getServiceList", arrayList));
    }
}
