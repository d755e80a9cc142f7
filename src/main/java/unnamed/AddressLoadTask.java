package unnamed;

import com.tellevo.mobile.water.activity.TakeAddressManager;

/**
 * Loads the delivery addresses off the UI thread, then shows them on it.
 */
public final class AddressLoadTask implements Runnable {
	final TakeAddressManager activity;
	private boolean loaded = false;

	public AddressLoadTask(TakeAddressManager activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// First run on the worker thread, second on the UI thread through the handler.
		if (!loaded) {
			TakeAddressManager.loadSendAddresses(activity);
			// Set before posting, so the posted run shows the addresses instead of loading again.
			loaded = true;
			activity.handler.post(this);
		} else {
			TakeAddressManager.showAddresses(activity);
		}
	}
}
