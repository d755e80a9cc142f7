package unnamed;

import com.tellevo.mobile.water.activity.ComplaintManager;

/**
 * Posts the thumbnail work to the screen's handler; the decode itself runs there.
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
        this.manager.handler.post(new ThumbnailApplyRunnable(this));
    }
}
