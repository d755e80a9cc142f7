package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Receives the result of a finished image download on the UI thread; the bitmap is null when the
 * download or decode failed.
 */
public interface ImageLoadCallback {
	
	void onImageLoaded(Bitmap bitmap, String url, ImageView imageView);

}
