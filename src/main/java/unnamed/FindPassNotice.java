package unnamed;

import android.text.TextUtils;

import com.tellevo.mobile.water.activity.FindPass;
import com.tellevo.mobile.water.activity.R;

/**
 * Handles the code-request reply on the UI thread: "1" starts the resend countdown, other text is
 * shown as the error.
 */
public final class FindPassNotice implements Runnable {
	final FindPass activity;
	final String message;

	public FindPassNotice(FindPass activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		if (TextUtils.isEmpty(message) == false) {
			// Success is the exact text "1". Any other non-empty reply is shown as the server sent
			// it.
			if (message.equalsIgnoreCase("1")) {
				activity.showToastResource(R.string.toast_sendCode);
				// The send button stays disabled until the countdown reaches zero.
				FindPass.getSendCodeButton(activity).setEnabled(false);
				// The tip is set here so it shows before the first timer tick.
				FindPass.getCodeTipView(activity).setText("120 秒后可重新获取");
				FindPass.startCountdownOf(activity);
			}
			else {
				new AlertDialogBuilder(activity)
						.setIcon(R.drawable.msg_error)
						.setMessage(message)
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
