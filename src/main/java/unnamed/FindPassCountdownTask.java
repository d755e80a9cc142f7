package unnamed;

import com.tellevo.mobile.water.activity.FindPass;

import java.util.TimerTask;

/**
 * One countdown tick per second; the views are updated through the handler.
 */
public final class FindPassCountdownTask extends TimerTask {
	final FindPass activity;

	public FindPassCountdownTask(FindPass activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A TimerTask runs on the timer thread. Views may only be changed on the UI thread, so the
		// work is posted.
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				// A return of 1 means the counter has just reached 0.
				int left = FindPass.decrementCountdown(activity) - 1;
				// At zero or below the timer stops, the tip is cleared and sending is allowed
				// again.
				if (left <= 0) {
					if (FindPass.getCountdownTimer(activity) != null) {
						FindPass.getCountdownTimer(activity).cancel();
					}
					FindPass.getCodeTipView(activity).setText("");
					FindPass.getSendCodeButton(activity).setEnabled(true);
				}
				else {
					FindPass.getCodeTipView(activity).setText(left + " 秒后可重新获取");
					FindPass.getSendCodeButton(activity).setEnabled(false);
				}
			}
		});
	}

}
