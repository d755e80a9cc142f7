/*
 * When run, hides the activity's loading layout; GONE also frees the space it took, unlike
 * INVISIBLE.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;

public final class HideViewTask implements Runnable {
	final QuickSubmitSubscribe activity;

	public HideViewTask(QuickSubmitSubscribe activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		QuickSubmitSubscribe.getLoadLayout(this.activity).setVisibility(
				View.GONE);
	}
}
