/*
 * Switches the list screen to the completed-orders tab. It resets paging to index 0 and count 1,
 * attaches the complete adapter and hides the list until page 1 binds. It then swaps the button
 * colors and loads.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ComplaintList;
import com.tellevo.mobile.water.activity.R;

public final class CompleteTabClickListener implements View.OnClickListener {
    final ComplaintList complaintList;

    public CompleteTabClickListener(ComplaintList complaintList) {
        this.complaintList = complaintList;
    }

    @Override
    public void onClick(View view) {
        ComplaintList.setPageIndex(this.complaintList, 0);
        ComplaintList.setPageCount(this.complaintList, 1);
        // Swapping the adapter before loading keeps the new rows out of the other tab's adapter.
        ComplaintList.getComplaintListView(this.complaintList).setAdapter(ComplaintList.getCompleteAdapter(this.complaintList));
        ComplaintList.getComplaintListView(this.complaintList).setVisibility(View.GONE);
        // This tab's fixed label is stored as the tab type; the complaint tab stores its own.
        ComplaintList.setTabType(this.complaintList, "完成单据");
        ComplaintList.getCompleteOrderButton(this.complaintList).setTextColor(this.complaintList.getResources().getColor(R.color.radio_focus));
        ComplaintList.getComplaintListButton(this.complaintList).setTextColor(this.complaintList.getResources().getColor(R.color.radio_normal));
        ComplaintList.loadPage(this.complaintList);
    }
}
