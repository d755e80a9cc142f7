/*
 * On a back click, closes the address manager with its result; RegeditAddressClickListener makes
 * the same call.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.RegeditAddressManager;

public final class RegeditAddressBackListener implements View.OnClickListener {
	final RegeditAddressManager activity;

	public RegeditAddressBackListener(RegeditAddressManager activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		RegeditAddressManager.invokeCloseWithResult(this.activity);
	}
}
