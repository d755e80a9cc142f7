package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.ServiceManager;

/** Opens the date choice dialog. */
public final class OpenAddressPickerClickListener implements View.OnClickListener {
  final ServiceManager manager;

  public OpenAddressPickerClickListener(ServiceManager manager) {
    this.manager = manager;
  }

  @Override
  public void onClick(View view) {
    // Despite its name this opens the date dialog; the helper state is reset before each showing.
    DateSelector.prepare(manager);
    if (ServiceManager.getAddressPickerDialog(manager) == null) {
      // The dialog is created once and reused afterwards.
      ServiceManager.setAddressPickerDialog(manager, new DateChooseDialog(manager, R.style.dialog));
    }

    // Dates are reloaded on every click around the currently selected date.
    ServiceManager.getAddressPickerDialog(manager).loadDates(ServiceManager.getSelectedDate(manager),
        AppSession.getInstance().serviceBookDays);

    ServiceManager.getAddressPickerDialog(manager).show();
  }
}
