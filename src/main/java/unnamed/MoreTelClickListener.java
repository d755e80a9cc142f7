/*
 * Opens the address manager from the order submit screen to pick a delivery address, expecting a
 * result back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.NextSubmitOrder;
import com.tellevo.mobile.water.activity.TakeAddressManager;

public final class MoreTelClickListener implements View.OnClickListener {
	final NextSubmitOrder activity;

	public MoreTelClickListener(NextSubmitOrder activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Opens the address manager in pick mode with the current did preselected.
		Intent intent = new Intent(activity, TakeAddressManager.class);
		intent.putExtra("ClickResult", true);
		// The address view's tag must hold an Integer; it is cast and put as the ChooseDID extra.
		intent.putExtra("ChooseDID", (Integer) NextSubmitOrder.getAddressView(activity).getTag());
		// The chosen address comes back to the activity's onActivityResult under request code
		// 515241511.
		activity.startActivityForResult(intent, 515241511);
	}
}
