/*
 * Timer callback that posts a ResendTickTask to the screen's handler, moving each tick off the
 * Timer's background thread.
 */
package unnamed;

import com.tellevo.mobile.water.activity.UserRegisterGetUserPass;

import java.util.TimerTask;

public final class ResendTimerTask extends TimerTask {
	final UserRegisterGetUserPass activity;

	public ResendTimerTask(UserRegisterGetUserPass getUserPassActivity) {
		activity = getUserPassActivity;
	}

	@Override
	public void run() {
		activity.handler.post(new ResendTickTask(this));
	}
}
