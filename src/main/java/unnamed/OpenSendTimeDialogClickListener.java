/*
 * Shows the delivery time dialog of the service order screen, creating it once and keeping it on
 * the manager for reuse.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.ServiceManager;

/** Opens the delivery time choice dialog. */
public final class OpenSendTimeDialogClickListener implements View.OnClickListener {
  final ServiceManager manager;

  public OpenSendTimeDialogClickListener(ServiceManager manager) {
    this.manager = manager;
  }

  @Override
  public void onClick(View view) {
    // The helper state is reset before each showing.
    SendTimeSelector.prepare(manager);
    // Only the first click creates the dialog and stores it on the manager; later clicks reuse
    // that instance.
    if (ServiceManager.getSendTimeDialog(manager) == null) {
      ServiceManager.setSendTimeDialog(manager, new SendTimeDialog(manager, R.style.dialog));
    }
    // Times are set again on each click from the manager's current list, so changes since the last
    // showing appear.
    ServiceManager.getSendTimeDialog(manager).setTimes(ServiceManager.getAvailableTimes(manager));
    ServiceManager.getSendTimeDialog(manager).show();
  }
}
