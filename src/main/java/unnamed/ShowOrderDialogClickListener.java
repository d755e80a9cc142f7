/*
 * Shows the same stored project choice dialog as ShowOrderDialog. It builds the dialog from the
 * attribute and project lists only when the manager has none yet. OrderDialogHelper.reset runs
 * first, as it does there.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ServiceManager;

/** Opens the project choice dialog. */
public final class ShowOrderDialogClickListener implements View.OnClickListener {
  final ServiceManager manager;

  public ShowOrderDialogClickListener(ServiceManager manager) {
    this.manager = manager;
  }

  @Override
  public void onClick(View view) {
    OrderDialogHelper.reset(manager);
    if (ServiceManager.getProjectDialog(manager) == null) {
      ServiceManager.setProjectDialog(manager, new ServiceProjectChooser(manager)
          .showDialog(ServiceManager.getAttributeList(manager),
              ServiceManager.getProjectList(manager)));
    }

    ServiceManager.getProjectDialog(manager).show();
  }
}
