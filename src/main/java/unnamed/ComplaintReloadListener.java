/*
 * Load-more click: hides the load-more view, shows the progress layout and calls
 * ComplaintList.loadPage. The bind runnables swap these two views back once data arrives.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ComplaintList;

public final class ComplaintReloadListener implements View.OnClickListener {
    final ComplaintList complaintList;

    public ComplaintReloadListener(ComplaintList complaintList) {
        this.complaintList = complaintList;
    }

    @Override
    public void onClick(View view) {
        ComplaintList.getLoadMoreView(this.complaintList).setVisibility(View.GONE);
        ComplaintList.getLoadProgressLayout(this.complaintList).setVisibility(View.VISIBLE);
        ComplaintList.loadPage(this.complaintList);
    }
}
