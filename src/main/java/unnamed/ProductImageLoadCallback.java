/*
 * Applies a loaded bitmap as the background of the product image that still carries the loaded URL
 * as its tag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ProductImageLoadCallback implements ImageLoadCallback {
    final OrderSpDetailAdapter adapter;
    final android.view.ViewGroup group;

    ProductImageLoadCallback(OrderSpDetailAdapter adapter, ViewGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

	@Override
	public void onImageLoaded(Bitmap bitmap, String imageUrl,
			ImageView targetView) {
		if (bitmap != null) {
			try {
				ImageView imageView = null;

				// Searching parent by URL tag finds the view now showing that URL; if the row was
				// recycled for another product, no view matches and the bitmap is dropped.
				if (group != null) {
					imageView = (ImageView) group.findViewWithTag(imageUrl);
				} else {
					imageView = targetView;
				}

				if (imageView != null) {
					Drawable drawable = new BitmapDrawable(bitmap);
					imageView.setBackgroundDrawable(drawable);
				}
			} catch (Exception e) {
				Log.e("OrderStateSPLists_ListViewAdapter-getView", e.toString());
			}
		}
	}
}
