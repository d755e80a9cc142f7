package unnamed;

import com.tellevo.mobile.water.activity.MyEvaluate;

/**
 * Shows the loaded tags; posted so it runs on the UI thread.
 */
public final class ShowTagsRunnable implements Runnable {
	final MyEvaluate activity;

	public ShowTagsRunnable(MyEvaluate activity) {
		this.activity = activity;
	}

	public void run() {
		// This only redraws; the adapter's tags must already be updated.
		MyEvaluate.getTagAdapter(this.activity).notifyDataSetChanged();
	}
}
