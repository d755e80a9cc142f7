package unnamed;

import com.tellevo.mobile.water.activity.MyEvaluate;
import com.tellevo.mobile.water.activity.R;

/**
 * Reports the outcome of an evaluation: "1" shows a success dialog that closes the screen; any
 * other reply is a data error.
 */
public final class SubmitResultRunnable implements Runnable {
	final MyEvaluate activity;
	final String result;

	public SubmitResultRunnable(MyEvaluate activity, String result) {
		this.activity = activity;
		this.result = result;
	}

	public void run() {
		// A null reply counts as failure.
		if (result != null && result.equalsIgnoreCase("1")) {
			activity.playSound(R.raw.succeed);
			// The dialog cannot be cancelled, so the user has to confirm before the screen closes.
			new AlertDialogBuilder(activity).setCancelable(false).setMessage("评价成功，谢谢您的评价")
					.setIcon(R.drawable.msg_succeed).setPositiveButton(new EvaluateDoneListener(this)).create().show();
		} else {
			// The failure sound plays before the error is shown.
			activity.playSound(R.raw.failed);
			activity.showDataError();
		}
	}
}
