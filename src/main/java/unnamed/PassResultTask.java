/*
 * Handles the code reply, which is JSON, and re-enables the submit button. When tag is 1, it stops
 * the resend timer and saves the phone number and code as the account and password. It then shows
 * the address dialog when dzs is set, or otherwise the success dialog. Any other tag is shown in
 * an error dialog.
 */
package unnamed;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.UserRegisterGetUserPass;

import org.json.JSONObject;

public final class PassResultTask implements Runnable {
	final UserRegisterGetUserPass activity;
	final String response;

	public PassResultTask(UserRegisterGetUserPass getUserPassActivity,
			String response) {
		activity = getUserPassActivity;
		this.response = response;
	}

	@Override
	public void run() {
		UserRegisterGetUserPass.getPassButton(activity).setEnabled(true);

		if (StringUtils.isValidString(response)) {
			try {
				final JSONObject j = new JSONObject(response);
				if (j != null) {
					String tag = j.getString("tag");
					if (tag.equalsIgnoreCase("1")) {
						if (UserRegisterGetUserPass.getResendTimer(activity) != null) {
							UserRegisterGetUserPass.getResendTimer(activity)
									.cancel();
						}

						AppConfig.account = UserRegisterGetUserPass.getTel(activity);
						AppConfig.password = UserRegisterGetUserPass.getPassInput(
								activity).getText().toString();

						String dzs = j.getString("dzs");
						if (StringUtils.isValidString(dzs)) {
							UserRegisterGetUserPass.showAddressDialog(activity, dzs,
									j.getInt("kid"));
						} else {
							UserRegisterGetUserPass.showSuccessDialog(activity);
						}
					} else {
						new AlertDialogBuilder(activity)
								.setIcon(R.drawable.msg_error).setMessage(tag)
								.create().show();
					}
				}
			} catch (Exception ex) {
				// A parse failure or a missing tag, dzs or kid key throws a JSONException. The
				// error is logged here and shown as a data error.
				ErrorLogger.logError("UserRegisterGetUserPass",
						"resultAction", ex.toString());
				activity.showDataError();
			}
		} else {
			activity.showDataError();
		}
	}
}
