/*
 * Clear button handler on the auth code screen. It empties the phone input and hides the clear
 * button, since there is then no text left to clear.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.UserRegisterGetAuthCode;

public final class AuthCodeClearListener implements
		View.OnClickListener {
	final UserRegisterGetAuthCode activity;

	public AuthCodeClearListener(UserRegisterGetAuthCode getAuthCodeActivity) {
		activity = getAuthCodeActivity;
	}

	@Override
	public void onClick(View v) {
		UserRegisterGetAuthCode.getPhoneInput(activity).setText("");
		UserRegisterGetAuthCode.getClearButton(activity).setVisibility(
				View.INVISIBLE);
	}
}
