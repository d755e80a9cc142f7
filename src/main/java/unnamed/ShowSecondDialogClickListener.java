/*
 * Opens the delivery-time picker, but only after an address has been chosen. The dialog is created
 * once and kept on the page. Each time it opens, it is filled with the page's time list, which the
 * time-load task fills from the server.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;
import com.tellevo.mobile.water.activity.R;

public final class ShowSecondDialogClickListener implements View.OnClickListener {
  
  final QuickSubmitSubscribe page;

  public ShowSecondDialogClickListener(QuickSubmitSubscribe page) {
    this.page = page;
  }

  @Override
  public void onClick(View v) {
    if (QuickSubmitSubscribe.invokeCheckAddressSelected(page)) {
      SendTimeSelector.prepare(page);
      if (QuickSubmitSubscribe.getTimeDialog(page) == null) {
        QuickSubmitSubscribe.setTimeDialog(page, new SendTimeDialog(page, R.style.dialog));
      }
      QuickSubmitSubscribe.getTimeDialog(page).setTimes(page.getTimeList());
      QuickSubmitSubscribe.getTimeDialog(page).show();
    }
  }

}
