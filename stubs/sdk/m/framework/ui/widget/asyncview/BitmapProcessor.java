// Stand-in for ShareSDK's m.framework.ui.widget.asyncview.BitmapProcessor (the SDK is not
// available): a memory cache of bitmaps by URL; the stand-in downloads nothing, so it stays empty.
package m.framework.ui.widget.asyncview;

import android.graphics.Bitmap;

import java.util.HashMap;

public class BitmapProcessor {

	private static final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

	public static synchronized Bitmap getBitmapFromCache(String url) {
		return url == null ? null : cache.get(url);
	}
}
