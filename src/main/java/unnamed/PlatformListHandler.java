/*
 * Calls afterPlatformListGot on the loader's page for any message. Returning false lets the
 * Handler's own handleMessage run as well.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class PlatformListHandler implements Handler.Callback {
	final PlatformLoader host;
	
    PlatformListHandler(PlatformLoader loader) {
    	host = loader;
		}
    
	@Override
	public boolean handleMessage(Message msg) {
		host.page.afterPlatformListGot();
		return false;
	}

}
