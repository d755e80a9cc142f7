/*
 * Handles the auth code reply and always re-enables the get-code button. A reply of 1 shows a
 * toast and opens the password screen with the phone number. Any other text is shown in an error
 * dialog. An empty reply shows a data error.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.UserRegisterGetAuthCode;
import com.tellevo.mobile.water.activity.UserRegisterGetUserPass;

public final class GetAuthCodeResultTask implements Runnable {
	final UserRegisterGetAuthCode activity;
	final String result;
	final String tel;

	public GetAuthCodeResultTask(UserRegisterGetAuthCode getAuthCodeActivity,
			String result, String tel) {
		this.activity = getAuthCodeActivity;
		this.result = result;
		this.tel = tel;
	}

	@Override	
	public void run() {
		UserRegisterGetAuthCode.getGetCodeButton(activity).setEnabled(true);

		if (!TextUtils.isEmpty(result)) {
			if (result.equalsIgnoreCase("1")) {
				activity.showToastResource(R.string.toast_sendCode);

				Intent intent = new Intent(activity,
						UserRegisterGetUserPass.class);
				intent.putExtra("Tel", tel);
				activity.startActivity(intent);
				// Finishing keeps the auth code screen out of the back stack.
				activity.finish();
			} else {
				new AlertDialogBuilder(activity)
						.setIcon(R.drawable.msg_error).setMessage(result)
						.create().show();
			}
		} else {
			activity.showDataError();
		}
	}
}
