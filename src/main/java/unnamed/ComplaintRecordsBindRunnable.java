/*
 * Shows a newly parsed page of complaint records. It gives the whole list to the adapter and
 * refreshes it, reveals the list view on the first page and swaps the progress layout back to
 * load-more. It hides the footer once the last page is reached. It changes views, so it must run
 * on the UI thread.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ComplaintList;

public final class ComplaintRecordsBindRunnable implements Runnable {
    final ComplaintList complaintList;

    public ComplaintRecordsBindRunnable(ComplaintList complaintList) {
        this.complaintList = complaintList;
    }

    @Override
    public void run() {
        ComplaintList.getComplaintAdapter(this.complaintList).setItems(ComplaintList.getComplaintList(this.complaintList));
        ComplaintList.getComplaintAdapter(this.complaintList).notifyDataSetChanged();
        // The tab listeners hide the list view when switching, and it becomes visible again only
        // when page 1 binds.
        if (ComplaintList.getPageIndex(this.complaintList) == 1) {
            ComplaintList.getComplaintListView(this.complaintList).setVisibility(View.VISIBLE);
        }
        ComplaintList.getLoadMoreView(this.complaintList).setVisibility(View.VISIBLE);
        ComplaintList.getLoadProgressLayout(this.complaintList).setVisibility(View.GONE);
        // Example: with pageCount 3, pageIndex 3 hides the footer and pageIndex 2 shows it; only
        // exact equality hides it.
        if (ComplaintList.getPageCount(this.complaintList) == ComplaintList.getPageIndex(this.complaintList)) {
            ComplaintList.getFooterView(this.complaintList).setVisibility(View.GONE);
        } else {
            ComplaintList.getFooterView(this.complaintList).setVisibility(View.VISIBLE);
        }
    }
}
