package unnamed;

import com.tellevo.mobile.water.activity.ComplaintDetail;
import com.tellevo.mobile.water.activity.R;

/** Tells the user that there is no complaint data. */
public final class NoDetailRunnable implements Runnable {
    final ComplaintDetail detail;

    public NoDetailRunnable(ComplaintDetail complaintDetail) {
        this.detail = complaintDetail;
    }

    @Override
    public void run() {
        // Only the toast is shown; the detail screen stays open.
        this.detail.showToastResource(R.string.complaintNoData);
    }
}
