package unnamed;

import com.tellevo.mobile.water.activity.ComplaintAddLeave;
import com.tellevo.mobile.water.activity.R;

/**
 * Shows the save reply of a message: "1" returns to the detail, other text is shown as the error.
 */
public final class SubmitResultTask implements Runnable {
    final ComplaintAddLeave leave;
    final String result;

    public SubmitResultTask(ComplaintAddLeave complaintAddLeave, String result) {
        this.leave = complaintAddLeave;
        this.result = result;
    }

    @Override
    public void run() {
        if ("1".equalsIgnoreCase(this.result)) {
            // The screen's own intent is returned with this result code.
            this.leave.setResult(515241519, this.leave.getIntent());
            this.leave.finish();
        } else if (this.result != null && this.result.length() > 1) {
            this.leave.showToastText(this.result);
        } else {
            this.leave.showToastResource(R.string.dataFailNextTry);
        }
    }
}
