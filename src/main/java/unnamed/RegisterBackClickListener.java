package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.UserRegisterGetUserPass;

/**
 * Hands the click to confirmGiveUp on the password screen, which does all of the work.
 */
public final class RegisterBackClickListener implements View.OnClickListener {
	/**
	 * Held for the listener's whole life. confirmGiveUp receives it on every back tap.
	 */
	final UserRegisterGetUserPass activity;

	public RegisterBackClickListener(UserRegisterGetUserPass getUserPassActivity) {
		activity = getUserPassActivity;
	}

	@Override
	public void onClick(View v) {
		UserRegisterGetUserPass.confirmGiveUp(activity);
	}
}
