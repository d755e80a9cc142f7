// Stand-in for ShareSDK's onekeyshare class cn.sharesdk.onekeyshare.FollowList (the SDK is not
// available): only the members the app calls; show does nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.Platform;

public class FollowList {
	private Platform platform;
	private EditPage backPage;

	public void setPlatform(Platform platform) {
		this.platform = platform;
	}

	public void setBackPage(EditPage page) {
		this.backPage = page;
	}

	public void show(Context context, Intent intent) {
	}
}
