/*
 * Get-code button handler on the auth code screen. It checks the phone input and the network,
 * disables the button, and shows a loading dialog. It then starts a GetAuthCodeRequestTask thread,
 * whose reply goes to handleAuthCodeResult.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.UserRegisterGetAuthCode;

public final class GetAuthCodeClickListener implements
		View.OnClickListener {
	final UserRegisterGetAuthCode activity;

	public GetAuthCodeClickListener(UserRegisterGetAuthCode getAuthCodeActivity) {
		activity = getAuthCodeActivity;
	}

	@Override
	public void onClick(View v) {
		activity.hideSoftInput();

		if (UserRegisterGetAuthCode.getPhoneInput(activity).getText().length() == 0) {
			activity.showToastResource(R.string.toast_phone);
			return;
		}

		if (!AppSettings.networkAvailable) {
			activity.showNoNetwork();
			return;
		}

		// Disabling the button before the thread starts stops a repeated tap from sending a second
		// request; GetAuthCodeResultTask enables it again.
		UserRegisterGetAuthCode.getGetCodeButton(activity).setEnabled(false);
		// The loading dialog is created on the first tap and reused on later ones.
		if (UserRegisterGetAuthCode.getLoadingDialog(activity) == null) {
			UserRegisterGetAuthCode.setLoadingDialog(activity,
					new LoadingDialog(activity, R.style.dialog));
		}
		UserRegisterGetAuthCode.getLoadingDialog(activity).setMessage(
				R.drawable.msg_warn, R.string.submitDataWait);
		UserRegisterGetAuthCode.getLoadingDialog(activity).show();

		new Thread(new GetAuthCodeRequestTask(this)).start();
	}
}
