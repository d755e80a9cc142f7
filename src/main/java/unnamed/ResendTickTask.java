/*
 * One tick of the resend countdown. At zero, it cancels the timer, restores the get-code label and
 * its color, and enables the resend button. On any other count, the branch below runs.
 */
package unnamed;

import android.graphics.Color;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.UserRegisterGetUserPass;

import java.text.MessageFormat;

final class ResendTickTask implements Runnable {
	final ResendTimerTask task;

	ResendTickTask(ResendTimerTask timerTask) {
		task = timerTask;
	}

	@Override
	public void run() {
		// With the count at 3, the ticks show 3, 2 and 1, and the fourth tick finds 0 and ends the
		// countdown.
		if (UserRegisterGetUserPass.getCountdown(task.activity) == 0) {
			UserRegisterGetUserPass.getResendTimer(task.activity).cancel();
			UserRegisterGetUserPass.getResendTextView(task.activity)
					.setText(
							task.activity.getText(R.string.getauthcode)
									.toString());
			UserRegisterGetUserPass.getResendTextView(task.activity)
					.setTextColor(Color.rgb(0xfb, 0xb4, 0x4e));
			UserRegisterGetUserPass.getResendButton(task.activity).setEnabled(
					true);
		} else {
			// Otherwise it shows the label, the remaining count and seconds, keeps the button
			// disabled and counts down by one.
			UserRegisterGetUserPass.getResendTextView(task.activity).setText(
					MessageFormat.format("{0} {1} 秒",
							task.activity.getText(R.string.againGetSMS)
									.toString(),
							UserRegisterGetUserPass.getCountdown(task.activity)));
			UserRegisterGetUserPass.getResendTextView(task.activity)
					.setTextColor(Color.rgb(164, 164, 164));
			UserRegisterGetUserPass.getResendButton(task.activity).setEnabled(
					false);
			// The decrement comes after the display, so the number shown is the count from before
			// this tick.
			UserRegisterGetUserPass.decrementCountdown(task.activity);
		}
	}
}
