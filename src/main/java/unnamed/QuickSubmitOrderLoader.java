package unnamed;

import android.util.Log;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;

/**
 * Loads the delivery addresses, waits about one second, then posts the page refresh; it blocks
 * its thread, so it must not run on the main one.
 */
public final class QuickSubmitOrderLoader implements Runnable {
	final QuickSubmitOrder activity;

	public QuickSubmitOrderLoader(QuickSubmitOrder activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		QuickSubmitOrder.startLoading(activity);
		try {
			// wait requires this object's lock. Unless it is notified or interrupted, the thread
			// pauses for one second.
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
