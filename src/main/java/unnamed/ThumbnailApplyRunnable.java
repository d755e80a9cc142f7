/*
 * Applies a loaded thumbnail to the complaint screen's flow image, or hides the flow layout when
 * loading returned null.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.tellevo.mobile.water.activity.ComplaintManager;

final class ThumbnailApplyRunnable implements Runnable {
    final ThumbnailLoader loader;
    final Drawable thumbnail;

    ThumbnailApplyRunnable(ThumbnailLoader thumbnailLoader, Drawable thumbnail) {
        this.loader = thumbnailLoader;
        this.thumbnail = thumbnail;
    }

    @Override
    public void run() {
        // A null drawable hides the whole flow layout rather than leaving an empty image.
        if (thumbnail != null) {
            ComplaintManager.getFlowImage(this.loader.manager).setImageDrawable(thumbnail);
        } else {
            ComplaintManager.getFlowLayout(this.loader.manager).setVisibility(View.GONE);
        }
    }
}
