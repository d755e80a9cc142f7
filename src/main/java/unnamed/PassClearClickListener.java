/*
 * Clear button handler on the password screen. It empties the code input and hides the clear
 * button, since there is then nothing left to clear.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.UserRegisterGetUserPass;

public final class PassClearClickListener implements View.OnClickListener {
	final UserRegisterGetUserPass activity;

	public PassClearClickListener(UserRegisterGetUserPass getUserPassActivity) {
		activity = getUserPassActivity;
	}

	@Override
	public void onClick(View v) {
		UserRegisterGetUserPass.getPassInput(activity).setText("");
		UserRegisterGetUserPass.getClearButton(activity).setVisibility(
				View.INVISIBLE);
	}
}
