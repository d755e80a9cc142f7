/*
 * Opens the delivery-date picker, but only after an address has been chosen. The dialog is created
 * on first use, kept on the page and reused. Each time it opens, it is refilled from the server
 * start date and the number of booking days.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;
import com.tellevo.mobile.water.activity.R;

public final class ShowDialogClickListener implements View.OnClickListener {
  
  final QuickSubmitSubscribe page;

  public ShowDialogClickListener(QuickSubmitSubscribe page) {
    this.page = page;
  }

  @Override
  public void onClick(View v) {
    if (QuickSubmitSubscribe.invokeCheckAddressSelected(page)) {
      DateSelector.prepare(page);
      if (QuickSubmitSubscribe.getDateDialog(page) == null) {
        QuickSubmitSubscribe.setDateDialog(page, new DateChooseDialog(page, R.style.dialog));
      }
      QuickSubmitSubscribe.getDateDialog(page).loadDates(page.getServiceDate(),
          AppSession.getInstance().bookDays);
      QuickSubmitSubscribe.getDateDialog(page).show();
    }
  }

}
