/*
 * Opens a three-item rating dialog on a tap and forwards the chosen label. EvaluationDispatcher
 * gets ComplaintDetail as its listener before the dialog shows, so the later choice reaches that
 * screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.tellevo.mobile.water.activity.ComplaintDetail;

/**
 * 已解决: asks how the complaint was handled; the choice is sent through EvaluationDispatcher to
 * ComplaintDetail.submitComplaint.
 */
public final class SolveClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    static final String[] CHOICES = { "满意", "基本满意", "不满意" };
    final ComplaintDetail detail;

    public SolveClickListener(ComplaintDetail complaintDetail) {
        this.detail = complaintDetail;
    }

    @Override
    public void onClick(View view) {
        EvaluationDispatcher.setListener(this.detail);
        new AlertDialog.Builder(this.detail).setTitle("处理评价").setItems(CHOICES, this).create().show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // which is the list index, 0 to 2, so it maps into CHOICES; choosing 基本满意 dispatches that
        // exact text.
        EvaluationDispatcher.dispatch(CHOICES[which]);
    }
}
