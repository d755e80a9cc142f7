/*
 * Dismisses the progress dialog and shows the complaint project dialog. The dialog is built on
 * first use from the complaint types and project list and is cached on the screen.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ComplaintManager;

public final class ComplaintDialogClickListener implements View.OnClickListener {
    final ComplaintManager manager;

    public ComplaintDialogClickListener(ComplaintManager complaintManager) {
        this.manager = complaintManager;
    }

    @Override
    public void onClick(View view) {
        ComplaintManager.getProgressDialog(this.manager).dismiss();
        // Later clicks reuse the dialog built the first time instead of rebuilding it.
        if (ComplaintManager.getProjectDialog(this.manager) == null) {
            ComplaintManager.setProjectDialog(this.manager, new ComplaintDialogFactory(this.manager).create(ComplaintManager.getComplaintTypes(this.manager), ComplaintManager.getProjectList(this.manager)));
        }
        ComplaintManager.getProjectDialog(this.manager).show();
    }
}
