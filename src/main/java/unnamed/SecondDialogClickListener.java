/*
 * Opens the send-time picker when an address is chosen. Otherwise a click does nothing.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.NextSubmitSubscribe;
import com.tellevo.mobile.water.activity.R;

public final class SecondDialogClickListener implements View.OnClickListener {
    final NextSubmitSubscribe page;

    public SecondDialogClickListener(NextSubmitSubscribe page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (NextSubmitSubscribe.isAddressChosen(page)) {
            SendTimeSelector.prepare(page);
            // The dialog is built once and reused. Its slots are reset from the page's time list
            // before each show.
            if (NextSubmitSubscribe.getTimeDialog(page) == null) {
                NextSubmitSubscribe.setTimeDialog(page, new SendTimeDialog(page, R.style.dialog));
            }
            NextSubmitSubscribe.getTimeDialog(page).setTimes(NextSubmitSubscribe.getTimeList(page));
            NextSubmitSubscribe.getTimeDialog(page).show();
        }
    }
}
