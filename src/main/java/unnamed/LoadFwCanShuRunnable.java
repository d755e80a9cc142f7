package unnamed;

import com.tellevo.mobile.water.activity.ServiceManager;

/**
 * Hands the service configuration reply, possibly null, to the service form.
 */
final class LoadFwCanShuRunnable implements Runnable {
	final ServiceManager manager;
	/**
	 * The reply is captured at construction so it travels with the post.
	 */
	final String json;

	LoadFwCanShuRunnable(ServiceManager manager, String json) {
		this.manager = manager;
		this.json = json;
	}

	@Override
	public void run() {
		ServiceManager.callLoadFwCanShu(manager, json);
	}
}
