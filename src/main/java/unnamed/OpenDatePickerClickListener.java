package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.ServiceManager;

/** Opens the delivery time choice dialog. */
public final class OpenDatePickerClickListener implements View.OnClickListener {
  final ServiceManager manager;

  public OpenDatePickerClickListener(ServiceManager manager) {
    this.manager = manager;
  }

  @Override
  public void onClick(View view) {
    // Despite its name this opens the time dialog; the helper state is reset before each showing.
    SendTimeSelector.prepare(manager);
    if (ServiceManager.getDatePickerDialog(manager) == null) {
      ServiceManager.setDatePickerDialog(manager, new SendTimeDialog(manager, R.style.dialog));
    }
    // Times are handed over again on every click so a fresh load shows up.
    ServiceManager.getDatePickerDialog(manager).setTimes(ServiceManager.getAvailableDates(manager));
    ServiceManager.getDatePickerDialog(manager).show();
  }
}
