/*
 * A thread that reads the share platform list from ShareSDK. It drops custom platforms and those
 * that share through their client app, and stores the rest on the edit page. It then posts message
 * 1 to PlatformListHandler through UIHandler so the UI can use the list.
 */
package unnamed;

import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.onekeyshare.EditPage;
import cn.sharesdk.onekeyshare.ShareCore;

import java.util.ArrayList;

public final class PlatformLoader extends Thread {
    final EditPage page;

    public PlatformLoader(EditPage editPage) {
        this.page = editPage;
    }

    @Override
    public void run() {
        this.page.platformList = ShareSDK.getPlatformList();
        // When ShareSDK returns null, no message is sent and the page keeps a null list.
        if (this.page.platformList != null) {
            // Keep only built-in platforms that do not share through their client app
            ArrayList kept = new ArrayList();
            for (Platform platform : this.page.platformList) {
                String name = platform.getName();
                if (!(platform instanceof CustomPlatform)) {
                    if (!ShareCore.isUseClientToShare(name)) {
                        kept.add(platform);
                    }
                }
            }
            // The kept platforms are copied in order into an array of exact size; for example, 5
            // platforms with 2 dropped give an array of 3.
            this.page.platformList = new Platform[kept.size()];
            for (int i = 0; i < this.page.platformList.length; i++) {
                this.page.platformList[i] = (Platform) kept.get(i);
            }
            UIHandler.sendEmptyMessage(1, new PlatformListHandler(this));
        }
    }
}
