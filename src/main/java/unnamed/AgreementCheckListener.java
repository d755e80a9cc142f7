/*
 * Mirrors each change of the agreement checkbox onto the get-code button of the auth code screen:
 * checking the box enables the button, and unchecking it disables the button.
 */
package unnamed;

import android.widget.CompoundButton;

import com.tellevo.mobile.water.activity.UserRegisterGetAuthCode;

public final class AgreementCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final UserRegisterGetAuthCode activity;

	public AgreementCheckListener(UserRegisterGetAuthCode getAuthCodeActivity) {
		activity = getAuthCodeActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		UserRegisterGetAuthCode.getGetCodeButton(activity).setEnabled(isChecked);
	}
}
