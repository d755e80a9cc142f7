// Stand-in for ShareSDK's cn.sharesdk.framework.utils.BitmapHelper (the SDK jar is not available):
// loads a bitmap from a local path or an http URL.
package cn.sharesdk.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

public class BitmapHelper {

	public static Bitmap getBitmap(Context context, String path) throws Exception {
		if (path.startsWith("http://") || path.startsWith("https://")) {
			InputStream in = new URL(path).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		}
		return BitmapFactory.decodeFile(path);
	}
}
