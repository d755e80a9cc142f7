/*
 * Resend handler on the password screen. It resets the screen for a resend, then sends the stored
 * phone number and the local IP to userRegisterByTel on a new thread.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.UserRegisterGetUserPass;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class GetPassClickListener implements View.OnClickListener {
	final UserRegisterGetUserPass activity;

	public GetPassClickListener(UserRegisterGetUserPass getUserPassActivity) {
		activity = getUserPassActivity;
	}

	@Override
	public void onClick(View v) {
		activity.hideSoftInput();
		UserRegisterGetUserPass.resetForResend(activity);
		// params is final so that the anonymous Runnable below can capture it.
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("Tel",
				UserRegisterGetUserPass.getTel(activity)));
		params.add(new BasicNameValuePair("IP", new IpAddressHelper()
				.getLocalIpAddress(activity)));
		// The request runs on its own thread; the reply is handled through the handler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = ApiClient.request("userRegisterByTel", params);
				activity.handler.post(new Runnable() {
					@Override
					public void run() {
						// A reply of 1 (the success value) and an empty reply both show nothing.
						// Any other text is treated as an error message and shown in a dialog.
						if (!TextUtils.isEmpty(result) && !result.equalsIgnoreCase("1")) {
							new AlertDialogBuilder(activity)
									.setIcon(R.drawable.msg_error).setMessage(result)
									.create().show();
						}
					}
				});
			}
		}).start();
	}
}
