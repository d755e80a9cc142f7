/*
 * Button handler for the stale-dates dialog. It queries delivery dates again through
 * NextSubmitOrder.queryDates, passing the delivery date text now shown and true as the last
 * argument.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.tellevo.mobile.water.activity.NextSubmitOrder;

final class ReloadDateDialogListener implements
		android.content.DialogInterface.OnClickListener {

	final SubmitOrderClickListener parent;

	ReloadDateDialogListener(SubmitOrderClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String dateValue = NextSubmitOrder.getDeliveryDateView(parent.activity).getText().toString();
		NextSubmitOrder.queryDates(parent.activity, TextUtils.isEmpty(dateValue) ? "" : dateValue,
				true);
	}
}
