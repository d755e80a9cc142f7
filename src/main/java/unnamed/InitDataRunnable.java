package unnamed;

import com.tellevo.mobile.water.activity.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Loads the send addresses and the city's service configuration for the service form.
 */
public final class InitDataRunnable implements Runnable {
	final ServiceManager manager;

	public InitDataRunnable(ServiceManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// Both calls block. The addresses finish loading before the configuration request starts.
		ServiceManager.callLoadSendAddresses(manager);
		List arrayList = new ArrayList();
		// The configuration is asked for the current city only.
		arrayList.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
		// The parse touches views and dialogs, so it is posted to the screen's handler.
		manager.handler.post(new LoadFwCanShuRunnable(manager, ApiClient.request("getFwCanShu", arrayList)));
	}
}
