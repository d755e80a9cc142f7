/*
 * Sets a loaded bitmap as the background of the quick product list image whose tag equals the
 * loaded URL, or of the given view when no parent is known.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

final class QuickSpImageLoadCallback implements ImageLoadCallback {
    final QuickSpListAdapter adapter;
    final android.view.ViewGroup group;

    QuickSpImageLoadCallback(QuickSpListAdapter adapter, ViewGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

	@Override
	public void onImageLoaded(Bitmap bitmap, String imageUrl,
			ImageView targetView) {
		if (bitmap != null) {
			try {
				ImageView imageView = null;

				if (this.group != null) {
					imageView = ((ImageView) this.group
							.findViewWithTag(imageUrl));
				} else {
					imageView = targetView;
				}

				if (imageView != null) {
					Drawable drawable = new BitmapDrawable(bitmap);
					imageView.setBackgroundDrawable(drawable);
				}
			} catch (Exception e) {
				// Any exception, such as a tagged view that is not an ImageView, is only logged,
				// so one bad image does not stop the list.
				Log.e("QuickSP_RightMenu_ListViewAdapter-getView",
						e.toString());
			}
		}
	}
}
