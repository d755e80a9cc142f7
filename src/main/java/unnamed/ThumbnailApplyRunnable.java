package unnamed;

import android.graphics.drawable.Drawable;

import com.tellevo.mobile.water.activity.ComplaintManager;

/**
 * Applies the decoded thumbnail, or hides the flow layout if decoding gave null.
 */
final class ThumbnailApplyRunnable implements Runnable {
    final ThumbnailLoader loader;

    ThumbnailApplyRunnable(ThumbnailLoader thumbnailLoader) {
        this.loader = thumbnailLoader;
    }

    @Override
    public void run() {
        Drawable thumbnail = ImageDecoder.loadDrawable(this.loader.path);
        if (thumbnail != null) {
            ComplaintManager.getFlowImage(this.loader.manager).setImageDrawable(thumbnail);
        } else {
            ComplaintManager.getFlowLayout(this.loader.manager).setVisibility(8);
        }
    }
}
