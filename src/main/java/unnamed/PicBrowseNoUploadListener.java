/*
 * Button handler for the picture browser's no-upload dialog; it finishes the browser.
 */
package unnamed;

import android.content.DialogInterface;

final class PicBrowseNoUploadListener implements android.content.DialogInterface.OnClickListener {

    final PicBrowseUpdater owner;

    PicBrowseNoUploadListener(final PicBrowseUpdater owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reaches the browser through the owning updater.
        this.owner.browse.finish();
    }
}
