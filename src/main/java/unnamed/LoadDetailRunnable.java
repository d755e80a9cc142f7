package unnamed;

import com.tellevo.mobile.water.activity.ComplaintDetail;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Fetches the detail and message thread of the complaint on one order.
 */
public final class LoadDetailRunnable implements Runnable {
    final ComplaintDetail detail;

    public LoadDetailRunnable(ComplaintDetail complaintDetail) {
        this.detail = complaintDetail;
    }

    @Override
    public void run() {
        List arrayList = new ArrayList();
        // Kid is read when the job runs.
        arrayList.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
        // The order id comes from the screen. Kid comes from the session at run time.
        arrayList.add(new BasicNameValuePair("DHID", String.valueOf(ComplaintDetail.getDhid(this.detail))));
        // The reply may be null; parseDetail must cope with that.
        ComplaintDetail.parseDetail(this.detail, ApiClient.request("getComplaintDetail", arrayList));
    }
}
