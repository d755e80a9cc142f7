package unnamed;

import android.util.Log;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;

/**
 * Shows loading for about one second, then finishes it; it blocks its thread, so it must not run
 * on the main one.
 */
public final class OrderSubmitDelayTask implements Runnable {
	final QuickSubmitOrder activity;

	public OrderSubmitDelayTask(QuickSubmitOrder activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		QuickSubmitOrder.startLoading(activity);
		try {
			synchronized (this) {
				wait(1000);
			}
		} catch (InterruptedException e) {
			// An interrupt ends the wait early but loading still finishes.
			Log.e("MobileWater", "QuickSubmitOrder onCreate(run)", e);
		}
		QuickSubmitOrder.finishLoading(activity);
	}
}
