// Stand-in for ShareSDK's m.framework.ui.widget.asyncview.AsyncImageView (the SDK is not
// available): an ImageView that shows a cached bitmap for a URL, or the default resource.
package m.framework.ui.widget.asyncview;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class AsyncImageView extends ImageView {

	public AsyncImageView(Context context) {
		super(context);
	}

	public void execute(String url) {
		execute(url, 0);
	}

	public void execute(String url, int defaultRes) {
		Bitmap cache = BitmapProcessor.getBitmapFromCache(url);
		if (cache != null && !cache.isRecycled()) {
			setImageBitmap(cache);
		} else {
			setImageResource(defaultRes);
		}
	}
}
