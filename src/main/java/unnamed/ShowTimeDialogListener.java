/*
 * Shows the send-time dialog, creating it on first use and reusing it afterwards. Each time, it is
 * filled from the order's time list, which SubscribeTimeParser fills and AddressRefresher clears.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;
import com.tellevo.mobile.water.activity.R;

public final class ShowTimeDialogListener implements View.OnClickListener{
	final QuickSubmitOrder order;
	
	public ShowTimeDialogListener(QuickSubmitOrder order){
		this.order=order;
	}
	
	public void onClick(View v) {
		SendTimeSelector.prepare(order);
		if (QuickSubmitOrder.getTimeDialog(order) == null) {
			QuickSubmitOrder.setTimeDialog(order,new SendTimeDialog(order, R.style.dialog));
		}
		// 初始化数据
		QuickSubmitOrder.getTimeDialog(order).setTimes(QuickSubmitOrder.getTimeList(order));
		QuickSubmitOrder.getTimeDialog(order).show();
	}
}
