/*
 * A thread that requests one page of completed orders for the session kid and passes the response
 * to ComplaintList.parseCompleteResult. The page index is read when the thread runs.
 */
package unnamed;

import com.tellevo.mobile.water.activity.ComplaintList;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class CompleteOrdersFetcher extends Thread {
    final ComplaintList complaintList;

    public CompleteOrdersFetcher(ComplaintList complaintList) {
        this.complaintList = complaintList;
    }

    @Override
    public void run() {
        List arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
        // Unlike the complaint fetcher, no ISWC parameter is sent here.
        arrayList.add(new BasicNameValuePair("PageIndex", String.valueOf(ComplaintList.getPageIndex(this.complaintList))));
        ComplaintList.parseCompleteResult(this.complaintList, ApiClient.request("getCompleteOrders", arrayList));
    }
}
