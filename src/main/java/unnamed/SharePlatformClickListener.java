/*
 * Opens the ShareSDK follow list for the platform named by the edit page's platform request entry.
 * The page is set as the page to return to.
 */
package unnamed;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.EditPage;
import cn.sharesdk.onekeyshare.FollowList;

public final class SharePlatformClickListener implements View.OnClickListener {
	final EditPage page;
	
	public SharePlatformClickListener(EditPage page){
		this.page=page;
	}
	
	public void onClick(View v) {
		FollowList follow = new FollowList();
		Platform platform = ShareSDK.getPlatform(String.valueOf(page.reqData
				.get("platform")));
		follow.setPlatform(platform);
		follow.setBackPage(page);
		follow.show(page.activity, null);
	}
}
