/*
 * Receives a loaded bitmap for a product row and draws it as the background of the ImageView
 * tagged with that URL. The view is looked up in the list's parent when one was given, else the
 * view passed in is used.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ProductImageCallback implements ImageLoadCallback {

    final ProductListAdapter adapter;
    final ViewGroup parent;

    ProductImageCallback(ProductListAdapter adapter, ViewGroup parent) {
        this.adapter = adapter;
        this.parent = parent;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String url, ImageView imageView) {
        // A null bitmap leaves the placeholder background in place.
        if (bitmap != null) {
            try {
                // Look the view up by its URL tag so a recycled row does not show a stale image
                if (this.parent != null) {
                    imageView = (ImageView) this.parent.findViewWithTag(url);
                }

                // Once a row is rebound to other goods, no view carries this URL, so the bitmap is
                // dropped. Errors are only logged.
                if (imageView != null) {
                    imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
            } catch (Exception e) {
                Log.e("QuickSP_Top_ListViewAdapter-getView", e.toString());
            }

        }
    }
}
