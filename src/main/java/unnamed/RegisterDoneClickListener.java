package unnamed;

import android.content.DialogInterface;

import com.tellevo.mobile.water.activity.UserRegisterGetUserPass;

/**
 * Hands the dialog button press to finishRegistration, whichever button was pressed.
 */
public final class RegisterDoneClickListener implements
		DialogInterface.OnClickListener {
	final UserRegisterGetUserPass activity;

	public RegisterDoneClickListener(UserRegisterGetUserPass getUserPassActivity) {
		activity = getUserPassActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserRegisterGetUserPass.finishRegistration(activity);
	}
}
