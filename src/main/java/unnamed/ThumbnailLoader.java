package unnamed;

import com.tellevo.mobile.water.activity.ComplaintManager;

/**
 * Fetches the thumbnail on this thread and posts it to the screen's handler to be applied.
 */
public final class ThumbnailLoader implements Runnable {
    final ComplaintManager manager;
    final String path;

    public ThumbnailLoader(ComplaintManager complaintManager, String str) {
        this.manager = complaintManager;
        this.path = str;
    }

    @Override
    public void run() {
        this.manager.handler.post(new ThumbnailApplyRunnable(this, ImageDecoder.loadDrawable(this.path)));
    }
}
