/*
 * Click handler on ComplaintDetail that starts ComplaintAddLeave for a result, passing the
 * detail's getDhid value as DHID and getTsid value as XID.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.ComplaintAddLeave;
import com.tellevo.mobile.water.activity.ComplaintDetail;

/**
 * 写留言: opens the message screen for this complaint; a saved message reloads the detail.
 */
public final class WriteLeaveClickListener implements View.OnClickListener {
    final ComplaintDetail detail;

    public WriteLeaveClickListener(ComplaintDetail complaintDetail) {
        this.detail = complaintDetail;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.detail, ComplaintAddLeave.class);
        intent.putExtra("DHID", ComplaintDetail.getDhid(this.detail));
        intent.putExtra("XID", ComplaintDetail.getTsid(this.detail));
        // The reply comes back to ComplaintDetail under this request code, which is how it tells
        // this result apart from others.
        this.detail.startActivityForResult(intent, 515241519);
    }
}
