package unnamed;

import android.content.DialogInterface;

import com.tellevo.mobile.water.activity.UserRegisterGetUserPass;

/**
 * Hands the dialog button press to finishRegistration, the same action the done listener takes.
 */
public final class AddressLaterClickListener implements
		DialogInterface.OnClickListener {
	final UserRegisterGetUserPass activity;

	public AddressLaterClickListener(
			UserRegisterGetUserPass getUserPassActivity) {
		activity = getUserPassActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Both paths end registration through this one static method, so they always give the same
		// result.
		UserRegisterGetUserPass.finishRegistration(activity);
	}
}
