/*
 * On any click, closes the address manager through invokeCloseWithResult, exactly as
 * RegeditAddressBackListener does.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.RegeditAddressManager;

public final class RegeditAddressClickListener implements View.OnClickListener {
	final RegeditAddressManager activity;

	public RegeditAddressClickListener(RegeditAddressManager activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		RegeditAddressManager.invokeCloseWithResult(this.activity);
	}
}
