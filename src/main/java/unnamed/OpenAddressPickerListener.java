/*
 * Opens TakeAddressManager for a result, passing ClickResult true and the current address id as
 * ChooseDID.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;
import com.tellevo.mobile.water.activity.TakeAddressManager;

public final class OpenAddressPickerListener implements View.OnClickListener{
	final QuickSubmitOrder order;
	
	public OpenAddressPickerListener(QuickSubmitOrder order){
		this.order=order;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(order, TakeAddressManager.class);
		intent.putExtra("ClickResult", true);
		// The cast needs an Integer tag, such as the getDid value that AddressRefresher sets.
		intent.putExtra("ChooseDID", (int)QuickSubmitOrder.getAddressView(order).getTag());
		// The activity matches this request code when the result comes back.
		order.startActivityForResult(intent, 515241511);
	}
}
