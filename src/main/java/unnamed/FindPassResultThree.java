package unnamed;

import android.text.TextUtils;

import com.tellevo.mobile.water.activity.FindPass;
import com.tellevo.mobile.water.activity.R;

/**
 * Handles the reset reply on the UI thread: "1" stores the account and new password for the login
 * screen and closes this one; other text is shown as the error.
 */
public final class FindPassResultThree implements Runnable {
	final FindPass activity;
	final String result;
	final String newPass;

	public FindPassResultThree(FindPass activity, String result, String newPass) {
		this.activity = activity;
		this.result = result;
		this.newPass = newPass;
	}

	@Override
	public void run() {
		if (TextUtils.isEmpty(result) == false) {
			// Success is the text "1", with case ignored.
			if (result.equalsIgnoreCase("1")) {
				// The login screen reads these back in onResume.
				AppConfig.account = FindPass.getSecondHintView(activity).getTag().toString();
				AppConfig.password = newPass;
				activity.showToastText("密码已重置，请登录");
				activity.finish();
			}
			else {
				new AlertDialogBuilder(activity)
						.setIcon(R.drawable.msg_error)
						.setMessage(result)
						.create()
						.show();
			}
		}
		else {
			// A null or empty reply counts as a data error.
			activity.showDataError();
		}
	}

}
