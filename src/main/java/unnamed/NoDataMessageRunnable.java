/*
 * Shows the list screen's no-data message through its showToastResource method.
 */
package unnamed;

import com.tellevo.mobile.water.activity.ComplaintList;
import com.tellevo.mobile.water.activity.R;

public final class NoDataMessageRunnable implements Runnable {
    final ComplaintList complaintList;

    public NoDataMessageRunnable(ComplaintList complaintList) {
        this.complaintList = complaintList;
    }

    @Override
    public void run() {
        this.complaintList.showToastResource(R.string.complaintNoData);
    }
}
