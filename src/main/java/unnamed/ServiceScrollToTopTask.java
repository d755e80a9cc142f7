/*
 * Scrolls the service screen's scroll view back to the top, wrapped as a Runnable so it can be
 * posted.
 */
package unnamed;

import com.tellevo.mobile.water.activity.ServiceManager;

public final class ServiceScrollToTopTask implements Runnable {
	final ServiceManager manager;
	
	public ServiceScrollToTopTask(ServiceManager manager){
		this.manager=manager;
	}
	
	@Override
	public void run() {
		ServiceManager.getScrollView(manager).scrollTo(0, 0);
	}
}
