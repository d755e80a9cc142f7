/*
 * Dialog button handler for the password screen. It opens the address manager with the address
 * JSON and the kid it was built with, then closes the password screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellevo.mobile.water.activity.RegeditAddressManager;
import com.tellevo.mobile.water.activity.UserRegisterGetUserPass;

public final class AddressDialogClickListener implements
		DialogInterface.OnClickListener {
	final UserRegisterGetUserPass activity;
	final String json;
	final int kid;

	public AddressDialogClickListener(
			UserRegisterGetUserPass getUserPassActivity, String json, int kid) {
		activity = getUserPassActivity;
		this.json = json;
		this.kid = kid;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, RegeditAddressManager.class);
		intent.putExtra("DZJSON", json);
		intent.putExtra("KID", kid);
		activity.startActivity(intent);
		// Finishing after the start keeps the password screen off the back stack, so back from the
		// manager does not return to it.
		activity.finish();
	}
}
