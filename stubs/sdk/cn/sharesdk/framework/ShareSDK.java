// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (the SDK jar is not available): only the
// members the app calls. Plain behaviour: after initSDK it offers a fixed list of platforms.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	private static Platform[] platforms;

	public static void initSDK(Context context) {
		platforms = new Platform[] { new Platform(context, "SinaWeibo"), new Platform(context, "TencentWeibo"),
				new Platform(context, "Wechat") };
	}

	/** The platforms offered, or null before initSDK. */
	public static Platform[] getPlatformList() {
		return platforms;
	}

	public static Platform getPlatform(String name) {
		if (platforms != null) {
			for (Platform p : platforms) {
				if (p.getName().equals(name)) {
					return p;
				}
			}
		}
		return null;
	}
}
