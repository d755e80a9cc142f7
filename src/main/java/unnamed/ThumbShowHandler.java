/*
 * Handler callback that shows the thumbnail area and pin. It also sets the loaded image on the
 * page of the owning image-load thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ThumbShowHandler implements Handler.Callback {

    final ShareImageLoadThread owner;

    ThumbShowHandler(final ShareImageLoadThread owner) {
        this.owner = owner;
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Reads the page's views and image through the owning thread.
        owner.page.rlThumb.setVisibility(View.VISIBLE);
        owner.page.ivPin.setVisibility(View.VISIBLE);
        owner.page.ivImage.setImageBitmap(owner.page.image);
        // Returning false also lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
