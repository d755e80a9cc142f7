/*
 * Chooses one of three toasts on the complaint detail screen from the reply text held in message.
 */
package unnamed;

import com.tellevo.mobile.water.activity.ComplaintDetail;
import com.tellevo.mobile.water.activity.R;

/**
 * Shows the evaluation reply: "1" reloads the detail, other text is shown as the error.
 */
public final class MessageRunnable implements Runnable {
    final ComplaintDetail detail;
    final String message;
    final String value;

    public MessageRunnable(ComplaintDetail complaintDetail, String message, String value) {
        this.detail = complaintDetail;
        this.message = message;
        this.value = value;
    }

    @Override
    public void run() {
        // Calling equalsIgnoreCase on the literal keeps a null message out of this branch; success
        // also reloads the detail with false.
        if ("1".equalsIgnoreCase(this.message)) {
            this.detail.showToastText("已评价:" + this.value);
            ComplaintDetail.loadData(this.detail, false);
        } else if (this.message != null && this.message.length() > 1) {
            // Only text longer than one character counts as a message, so a single character such
            // as "0" gets the generic failure text.
            this.detail.showToastText(this.message);
        } else {
            this.detail.showToastResource(R.string.dataFailNextTry);
        }
    }
}
