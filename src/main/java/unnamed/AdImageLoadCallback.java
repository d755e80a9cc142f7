package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Sets a loaded banner picture as the background of its page; a failed load keeps the placeholder.
 */
final class AdImageLoadCallback implements ImageLoadCallback {

    @Override
    public void onImageLoaded(Bitmap bitmap, String url, ImageView imageView) {
        // A null bitmap means the load failed, so the placeholder background stays as it was.
        if (bitmap != null && imageView != null) {
            imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
    }
}
