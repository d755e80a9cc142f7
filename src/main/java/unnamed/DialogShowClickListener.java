/*
 * Opens the delivery-date picker for the order page when an address is chosen. Otherwise a click
 * does nothing.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.NextSubmitSubscribe;
import com.tellevo.mobile.water.activity.R;

public final class DialogShowClickListener implements View.OnClickListener {
    final NextSubmitSubscribe page;

    public DialogShowClickListener(NextSubmitSubscribe page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (NextSubmitSubscribe.isAddressChosen(page)) {
            DateSelector.prepare(page);
            // The dialog is built once and kept on the page. Its dates are reloaded from the
            // service date and bookDays before each show.
            if (NextSubmitSubscribe.getDateDialog(page) == null) {
                NextSubmitSubscribe.setDateDialog(page, new DateChooseDialog(page, R.style.dialog));
            }
            NextSubmitSubscribe.getDateDialog(page).loadDates(NextSubmitSubscribe.getServiceDate(page), AppSession.getInstance().bookDays);
            NextSubmitSubscribe.getDateDialog(page).show();
        }
    }
}
