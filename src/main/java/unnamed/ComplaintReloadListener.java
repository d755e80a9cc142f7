package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ComplaintList;

/**
 * Retry button: hides the load-more view, shows progress, and reloads the current page.
 */
public final class ComplaintReloadListener implements View.OnClickListener {
    final ComplaintList complaintList;

    public ComplaintReloadListener(ComplaintList complaintList) {
        this.complaintList = complaintList;
    }

    @Override
    public void onClick(View view) {
        // 8 is GONE and 0 is VISIBLE.
        ComplaintList.getLoadMoreView(this.complaintList).setVisibility(8);
        ComplaintList.getLoadProgressLayout(this.complaintList).setVisibility(0);
        ComplaintList.loadPage(this.complaintList);
    }
}
