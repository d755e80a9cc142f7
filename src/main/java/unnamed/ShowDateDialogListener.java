package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;
import com.tellevo.mobile.water.activity.R;

/**
 * Opens the delivery-date picker of the quick order screen.
 */
public final class ShowDateDialogListener implements View.OnClickListener{
	final QuickSubmitOrder order;
	
	public ShowDateDialogListener(QuickSubmitOrder order){
		this.order=order;
	}
	
	public void onClick(View v) {
		// The date dialog is created once and reused. Dates are reloaded each time from the
		// selected date and the days offered for booking.
		DateSelector.prepare(order);
		if (QuickSubmitOrder.getDateDialog(order) == null) {
			QuickSubmitOrder.setDateDialog(order,new DateChooseDialog(order, R.style.dialog));
		}
		// bookDays is read on every tap, so a change since the last opening is picked up.
		QuickSubmitOrder.getDateDialog(order).loadDates(QuickSubmitOrder.getSelectedDate(order), AppSession.getInstance().bookDays);
		QuickSubmitOrder.getDateDialog(order).show();
	}
}
