package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ComplaintDetail;

/**
 * Title refresh button of the complaint detail: reloads with the body hidden.
 */
public final class ComplaintRefreshClickListener implements View.OnClickListener {
    final ComplaintDetail detail;

    public ComplaintRefreshClickListener(ComplaintDetail complaintDetail) {
        this.detail = complaintDetail;
    }

    @Override
    public void onClick(View view) {
        // false hides the body until DetailBindRunnable shows it again.
        ComplaintDetail.loadData(this.detail, false);
    }
}
