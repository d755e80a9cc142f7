/*
 * Shows the code input's clear button on the password screen when the input gains focus and holds
 * text. Losing focus, or an empty input, hides the button.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.UserRegisterGetUserPass;

public final class RegisterPassFocusListener implements
		View.OnFocusChangeListener {
	final UserRegisterGetUserPass activity;

	public RegisterPassFocusListener(UserRegisterGetUserPass getUserPassActivity) {
		activity = getUserPassActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		boolean shown = hasFocus
				&& UserRegisterGetUserPass.getPassInput(activity).getText()
						.length() > 0;
		UserRegisterGetUserPass.getClearButton(activity).setVisibility(
				shown ? View.VISIBLE : View.INVISIBLE);
	}
}
