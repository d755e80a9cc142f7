package unnamed;

import android.content.DialogInterface;

/**
 * Confirming the success dialog closes the evaluation screen.
 */
final class EvaluateDoneListener implements DialogInterface.OnClickListener {
	final SubmitResultRunnable parent;

	EvaluateDoneListener(SubmitResultRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button closes the screen; which is ignored.
		parent.activity.finish();
	}
}
