/*
 * Keeps the phone input's clear button in step with typing on the auth code screen. It uses the
 * same rule as the focus listener: the button is visible only while the input is focused and not
 * empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tellevo.mobile.water.activity.UserRegisterGetAuthCode;

public final class AuthCodeTextWatcher implements TextWatcher {
	final UserRegisterGetAuthCode activity;

	public AuthCodeTextWatcher(UserRegisterGetAuthCode getAuthCodeActivity) {
		activity = getAuthCodeActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		boolean shown = UserRegisterGetAuthCode.getPhoneInput(activity)
				.isFocused()
				&& UserRegisterGetAuthCode.getPhoneInput(activity).getText()
						.length() > 0;
		UserRegisterGetAuthCode.getClearButton(activity).setVisibility(
				shown ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Only onTextChanged does any work; TextWatcher requires the other two callbacks, and they are
	 * left empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
