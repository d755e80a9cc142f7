/*
 * Keeps the code input's clear button on the password screen in step with typing. It uses the same
 * rule as the focus listener: the button is visible only while the input is focused and not empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tellevo.mobile.water.activity.UserRegisterGetUserPass;

public final class RegisterPassTextWatcher implements TextWatcher {
	final UserRegisterGetUserPass activity;

	public RegisterPassTextWatcher(UserRegisterGetUserPass getUserPassActivity) {
		activity = getUserPassActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		boolean shown = UserRegisterGetUserPass.getPassInput(activity)
				.isFocused()
				&& UserRegisterGetUserPass.getPassInput(activity).getText()
						.length() > 0;
		UserRegisterGetUserPass.getClearButton(activity).setVisibility(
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
