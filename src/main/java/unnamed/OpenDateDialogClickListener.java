package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.ServiceManager;

/** Opens the date choice dialog. */
public final class OpenDateDialogClickListener implements View.OnClickListener {
  final ServiceManager manager;

  public OpenDateDialogClickListener(ServiceManager manager) {
    this.manager = manager;
  }

  @Override
  public void onClick(View view) {
    // The helper state is reset before each showing.
    DateSelector.prepare(manager);
    // The date dialog is built on the first click only.
    if (ServiceManager.getDateDialog(manager) == null) {
      // The dialog is created once and reused afterwards.
      ServiceManager.setDateDialog(manager, new DateChooseDialog(manager, R.style.dialog));
    }

    // Dates are reloaded on every click, starting at the first date the last time query offered.
    ServiceManager.getDateDialog(manager).loadDates(ServiceManager.getSelectedDate(manager),
        AppSession.getInstance().serviceBookDays);

    ServiceManager.getDateDialog(manager).show();
  }
}
