/*
 * Sends the complaint JSON to saveComplaint with Tag set to EDIT, then passes the reply and the
 * caller's type to ComplaintDetail.showMessage.
 */
package unnamed;

import com.tellevo.mobile.water.activity.ComplaintDetail;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Posts the complaint evaluation JSON; the reply, possibly null, goes to showMessage.
 */
public final class SubmitRunnable implements Runnable {
    final ComplaintDetail detail;
    final String json;
    /**
     * The type is not sent to the server; it only travels with the reply to showMessage.
     */
    final String type;

    public SubmitRunnable(ComplaintDetail complaintDetail, String json, String type) {
        this.detail = complaintDetail;
        this.json = json;
        this.type = type;
    }

    @Override
    public void run() {
        List arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("ComplaintJson", this.json));
        arrayList.add(new BasicNameValuePair("Tag", "EDIT"));
        ComplaintDetail.showMessage(this.detail, ApiClient.request("saveComplaint", arrayList), this.type);
    }
}
