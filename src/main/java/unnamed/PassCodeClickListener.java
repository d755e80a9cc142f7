/*
 * Code submit handler on the password screen. After checking the input and the network, it takes a
 * permit from the screen's semaphore and disables the button. It then shows a loading dialog and
 * starts a PassCodeRequestTask thread.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.UserRegisterGetUserPass;

public final class PassCodeClickListener implements View.OnClickListener {
	final UserRegisterGetUserPass activity;

	public PassCodeClickListener(UserRegisterGetUserPass getUserPassActivity) {
		activity = getUserPassActivity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.hideSoftInput();
			if (UserRegisterGetUserPass.getPassInput(activity).getText().length() == 0) {
				activity.showToastResource(R.string.toast_pyzCode);
				return;
			}

			if (!AppSettings.networkAvailable) {
				activity.showNoNetwork();
				return;
			}

			// acquire waits here, on the UI thread, while no permit is available.
			UserRegisterGetUserPass.getPassSemaphore(activity).acquire();
			UserRegisterGetUserPass.getPassButton(activity).setEnabled(false);

			if (UserRegisterGetUserPass.getLoadingDialog(activity) == null) {
				UserRegisterGetUserPass.setLoadingDialog(activity,
						new LoadingDialog(activity, R.style.dialog));
			}
			UserRegisterGetUserPass.getLoadingDialog(activity)
					.setMessage(R.drawable.msg_warn,
							R.string.submitDataWait);
			UserRegisterGetUserPass.getLoadingDialog(activity).show();

			new Thread(new PassCodeRequestTask(this)).start();
		} catch (Exception exception) {
			UserRegisterGetUserPass.getPassButton(activity).setEnabled(true);
			UserRegisterGetUserPass.getPassSemaphore(activity).release();
		}
	}
}
