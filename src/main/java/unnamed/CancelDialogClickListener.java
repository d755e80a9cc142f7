/*
 * Dialog button handler that stops the resend countdown timer, when there is one, and then closes
 * the password screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.tellevo.mobile.water.activity.UserRegisterGetUserPass;

public final class CancelDialogClickListener implements
		DialogInterface.OnClickListener {
	final UserRegisterGetUserPass activity;

	public CancelDialogClickListener(
			UserRegisterGetUserPass getUserPassActivity) {
		activity = getUserPassActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The timer may be null, so it is checked before cancel to avoid a NullPointerException.
		if (UserRegisterGetUserPass.getResendTimer(activity) != null) {
			UserRegisterGetUserPass.getResendTimer(activity).cancel();
		}
		activity.finish();
	}
}
