/*
 * One object is both the save button's listener and the save thread's body. onClick checks the
 * trimmed message and the network flag, takes the screen's semaphore permit, shows the loading
 * dialog and starts a new thread on itself. run then sends the customer id, the DHID and XID
 * intent extras and the trimmed message to saveComplaintLeave. It passes the raw reply to
 * ComplaintAddLeave.submitResult.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ComplaintAddLeave;
import com.tellevo.mobile.water.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Saves the message typed for the complaint; the reply goes to ComplaintAddLeave.submitResult.
 */
public final class LeaveSaveClickListener implements View.OnClickListener, Runnable {
    final ComplaintAddLeave leave;

    public LeaveSaveClickListener(ComplaintAddLeave complaintAddLeave) {
        this.leave = complaintAddLeave;
    }

    @Override
    public void onClick(View view) {
        // Any exception here, including an interrupted acquire, is only logged; the user sees
        // nothing.
        try {
            this.leave.hideSoftInput();
            // Trimmed first, so whitespace-only text counts as empty.
            if (ComplaintAddLeave.getLeaveEditText(this.leave).getText().toString().trim().length() == 0) {
                this.leave.showToastText("请填写留言内容");
                return;
            }
            if (!AppSettings.networkAvailable) {
                this.leave.showNoNetwork();
                return;
            }
            // commitMessage releases the permit when the reply comes back.
            ComplaintAddLeave.getSemaphore(this.leave).acquire();
            if (ComplaintAddLeave.getDialog(this.leave) == null) {
                ComplaintAddLeave.setDialog(this.leave, new LoadingDialog(this.leave, R.style.dialog));
            }
            ComplaintAddLeave.getDialog(this.leave).setMessage(R.drawable.msg_warn, R.string.submitDataWait);
            ComplaintAddLeave.getDialog(this.leave).show();
            // Each save starts a fresh Thread around this same object.
            new Thread(this).start();
        } catch (Exception ex) {
            ErrorLogger.logError("ComplaintAddLeave", "saveOnClickListener", ex.toString());
        }
    }

    /** Runs on the save thread. */
    @Override
    public void run() {
        List arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
        // Missing extras are sent as 0.
        arrayList.add(new BasicNameValuePair("DHID", String.valueOf(this.leave.getIntent().getIntExtra("DHID", 0))));
        arrayList.add(new BasicNameValuePair("Xid", String.valueOf(this.leave.getIntent().getIntExtra("XID", 0))));
        // Read again when the thread runs, and trimmed the same way as the check in onClick.
        arrayList.add(new BasicNameValuePair("Msg", ComplaintAddLeave.getLeaveEditText(this.leave).getText().toString().trim()));
        ComplaintAddLeave.submitResult(this.leave, ApiClient.request("saveComplaintLeave", arrayList));
    }
}
