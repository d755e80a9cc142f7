/*
 * Link handler on the auth code screen that opens the agreement screen on top of it. The auth code
 * screen is not finished, so back returns to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.RegeditAgreement;
import com.tellevo.mobile.water.activity.UserRegisterGetAuthCode;

public final class RegisterAgreementClickListener implements
		View.OnClickListener {
	final UserRegisterGetAuthCode activity;

	public RegisterAgreementClickListener(
			UserRegisterGetAuthCode getAuthCodeActivity) {
		activity = getAuthCodeActivity;
	}

	@Override
	public void onClick(View v) {
		Intent agreementIntent = new Intent(
				activity, RegeditAgreement.class);
		activity.startActivity(agreementIntent);
	}
}
