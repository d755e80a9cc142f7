/*
 * Reveals the order form and fills the project description and fee text from the manager. It then
 * shows the project choice dialog. That dialog is built once, on first use, and stored on the
 * manager. Later calls, here or from ShowOrderDialogClickListener, reuse it, and
 * OrderDialogHelper.reset runs before each show.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ServiceManager;

/** Shows the project details and opens the project choice dialog. */
public final class ShowOrderDialog implements Runnable {
  final ServiceManager manager;

  public ShowOrderDialog(ServiceManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    ServiceManager.getScrollView(manager).setVisibility(View.VISIBLE);
    ServiceManager.getSaveServiceOrderLayout(manager).setVisibility(View.VISIBLE);
    ServiceManager.getProjectDescriptionText(manager).setText(ServiceManager
        .getProjectDescription(manager));
    ServiceManager.getProjectPriceText(manager).setText(ServiceManager
        .getFeeDescription(manager));

    OrderDialogHelper.reset(manager);
    if (ServiceManager.getProjectDialog(manager) == null) {
      ServiceManager.setProjectDialog(manager, new ServiceProjectChooser(manager)
          .showDialog(ServiceManager.getAttributeList(manager), ServiceManager
              .getProjectList(manager)));
    }
    ServiceManager.getProjectDialog(manager).show();
  }
}
