/*
 * Receives a bitmap from GoodsImageLoader for a cart row and sets it as the background of the
 * product ImageView. The view is the one that still carries the image URL as its tag, searched in
 * the list's parent ViewGroup when one was given, else the view passed in.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

final class CartImageCallback implements ImageLoadCallback {

    final CartListAdapter adapter;
    final ViewGroup parent;

    CartImageCallback(CartListAdapter adapter, ViewGroup parent) {
        this.adapter = adapter;
        this.parent = parent;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String url, ImageView imageView) {
        // A null bitmap is ignored, leaving the placeholder background that getView set.
        if (bitmap != null) {
            try {
                // Look the view up by its URL tag so a recycled row does not show a stale image
                if (this.parent != null) {
                    imageView = (ImageView) this.parent.findViewWithTag(url);
                }

                // findViewWithTag returns null once no row shows this URL, so nothing is drawn.
                // Errors such as a failed cast are only logged.
                if (imageView != null) {
                    imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
            } catch (Exception e) {
                Log.e("GoodCart_ListViewAdapter-getView", e.toString());
            }

        }
    }
}
