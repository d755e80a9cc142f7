// Stand-in for ShareSDK's cn.sharesdk.framework.utils.R (the SDK jar is not available): resource
// look-up by name in the app package, and dip to pixels.
package cn.sharesdk.framework.utils;

import android.content.Context;

public class R {

	public static int dipToPx(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** The drawable of that name, or 0. */
	public static int getBitmapRes(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/** The string of that name, or 0. */
	public static int getStringRes(Context context, String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}
}
