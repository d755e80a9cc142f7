/*
 * Starts the picture browser for the shown complaint.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.ComplaintDetail;
import com.tellevo.mobile.water.activity.PicBrowse;

/** Opens the picture browser for the complaint, whose photos are saved under its id. */
public final class PicClickListener implements View.OnClickListener {
    final ComplaintDetail detail;

    public PicClickListener(ComplaintDetail complaintDetail) {
        this.detail = complaintDetail;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.detail, PicBrowse.class);
        // ID comes from ComplaintDetail.getTsid, and TYPE carries the request name
        // getComplaintPics, so the browser gets both from the extras.
        intent.putExtra("ID", ComplaintDetail.getTsid(this.detail));
        intent.putExtra("TYPE", "getComplaintPics");
        this.detail.startActivity(intent);
    }
}
