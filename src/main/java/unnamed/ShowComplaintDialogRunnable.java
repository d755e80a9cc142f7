/*
 * Once complaint parameters have loaded, reveals the form's scroll view and save layout and fills
 * in the explanation text. It then dismisses the progress dialog and shows the project dialog,
 * building it once and caching it.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ComplaintManager;

public final class ShowComplaintDialogRunnable implements Runnable {
    final ComplaintManager manager;

    public ShowComplaintDialogRunnable(ComplaintManager complaintManager) {
        this.manager = complaintManager;
    }

    @Override
    public void run() {
        ComplaintManager.getScrollView(this.manager).setVisibility(View.VISIBLE);
        ComplaintManager.getSaveLayout(this.manager).setVisibility(View.VISIBLE);
        ComplaintManager.getComplaintText(this.manager).setText(ComplaintManager.getExplanation(this.manager));
        ComplaintManager.getProgressDialog(this.manager).dismiss();
        // This uses the same create-once rule as ComplaintDialogClickListener, so whichever runs
        // first builds the dialog and both show that same instance.
        if (ComplaintManager.getProjectDialog(this.manager) == null) {
            ComplaintManager.setProjectDialog(this.manager, new ComplaintDialogFactory(this.manager).create(ComplaintManager.getComplaintTypes(this.manager), ComplaintManager.getProjectList(this.manager)));
        }
        ComplaintManager.getProjectDialog(this.manager).show();
    }
}
