// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (the SDK jar is not available): only the
// members the app calls. Plain behaviour: a share or friend-list request reports completion to the
// listener at once, with no network and no third-party app.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class Platform {

	public static final int ACTION_SHARE = 9;
	public static final int ACTION_GETTING_FRIEND_LIST = 2;

	private final String name;
	private PlatformActionListener listener;

	public Platform(Context context, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	public void listFriend(int count, int page, String account) {
		if (listener != null) {
			listener.onComplete(this, ACTION_GETTING_FRIEND_LIST, new HashMap<String, Object>());
		}
	}

	/** What is shared: title and text; the stand-in sends nothing, so it keeps neither. */
	public static class ShareParams {

		public void setTitle(String title) {
		}

		public void setText(String text) {
		}
	}
}
