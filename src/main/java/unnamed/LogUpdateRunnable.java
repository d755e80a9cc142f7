package unnamed;

import com.tellevo.mobile.water.activity.ServiceDetail;

/**
 * Tells the service log adapter its data changed; posted so the refresh runs on the UI thread.
 */
public final class LogUpdateRunnable implements Runnable {
	final ServiceDetail detail;

	public LogUpdateRunnable(ServiceDetail detail) {
		this.detail = detail;
	}

	public void run() {
		// The data has already changed. This only refreshes the list.
		ServiceDetail.getLogAdapter(this.detail).notifyDataSetChanged();
	}
}
