/*
 * Fetches the ShareSDK platform list off the UI thread and stores it in the grid view, using an
 * empty array in place of null. It then posts message 1 with the view to UIHandler so the view can
 * use the list.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.onekeyshare.PlatformGridView;

public final class PlatformListLoader extends Thread {
    public PlatformListLoader(PlatformGridView p) {
        view=p;
        
    }

    final PlatformGridView view;
	@Override
	public void run() {
        view.platformList = ShareSDK.getPlatformList();
        if (view.platformList == null) {
            view.platformList = new Platform[0];
        }
        UIHandler.sendEmptyMessage(1, view);
	}
}
