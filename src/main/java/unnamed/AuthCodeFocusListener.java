/*
 * Shows the phone input's clear button when the input gains focus and already holds text. When
 * focus is lost, or the input is empty, the button is hidden.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.UserRegisterGetAuthCode;

public final class AuthCodeFocusListener implements
		View.OnFocusChangeListener {
	final UserRegisterGetAuthCode activity;

	public AuthCodeFocusListener(UserRegisterGetAuthCode getAuthCodeActivity) {
		activity = getAuthCodeActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		boolean shown = hasFocus
				&& UserRegisterGetAuthCode.getPhoneInput(activity).getText()
						.length() > 0;
		UserRegisterGetAuthCode.getClearButton(activity).setVisibility(
				shown ? View.VISIBLE : View.INVISIBLE);
	}
}
