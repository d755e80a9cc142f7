package unnamed;

import com.tellevo.mobile.water.activity.NextSubmitOrder;

/**
 * Loads the delivery addresses on its own thread, then posts the page refresh.
 */
public final class LoadOrderTask implements Runnable {
	final NextSubmitOrder activity;

	public LoadOrderTask(NextSubmitOrder activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The addresses load before the date refresh is posted.
		NextSubmitOrder.loadSendAddresses(activity);
		NextSubmitOrder.refreshDates(activity);
	}
}
