/*
 * Runs when the stale-data dialog from SubmitServiceOrderListener is confirmed. It reads the date
 * field and asks the screen to query order dates again for that day, passing true.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.tellevo.mobile.water.activity.ServiceManager;

final class RetryDateDialogListener implements DialogInterface.OnClickListener {
	final SubmitServiceOrderListener parent;
	
	RetryDateDialogListener(SubmitServiceOrderListener parent){
		this.parent=parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String day = ServiceManager.getDateEdit(parent.manager).getText().toString();
		ServiceManager.callQueryOrderDate(parent.manager,TextUtils.isEmpty(day) ? "" : day,true);
	}
}
