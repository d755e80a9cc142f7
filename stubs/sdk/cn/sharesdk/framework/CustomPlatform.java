// Stand-in for ShareSDK's cn.sharesdk.framework.CustomPlatform (the SDK jar is not available): a
// platform defined by the app rather than built in.
package cn.sharesdk.framework;

import android.content.Context;

public class CustomPlatform extends Platform {

	public CustomPlatform(Context context, String name) {
		super(context, name);
	}
}
