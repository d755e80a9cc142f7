/*
 * A thread that requests one page of complaint records for the session kid and passes the response
 * to ComplaintList.parseComplaintResult. The page index is read from the screen when the thread
 * runs, so it must be set before start.
 */
package unnamed;

import com.tellevo.mobile.water.activity.ComplaintList;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class ComplaintListFetcher extends Thread {
    final ComplaintList complaintList;

    public ComplaintListFetcher(ComplaintList complaintList) {
        this.complaintList = complaintList;
    }

    @Override
    public void run() {
        List arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
        // ISWC is always sent as the fixed value -1.
        arrayList.add(new BasicNameValuePair("ISWC", "-1"));
        arrayList.add(new BasicNameValuePair("PageIndex", String.valueOf(ComplaintList.getPageIndex(this.complaintList))));
        ComplaintList.parseComplaintResult(this.complaintList, ApiClient.request("getComplaintList", arrayList));
    }
}
