/*
 * Button handler for the picture browser's network-timeout dialog; it finishes the browser.
 */
package unnamed;

import android.content.DialogInterface;

final class PicBrowseNetErrorListener implements android.content.DialogInterface.OnClickListener {

    final PicBrowseUpdater owner;

    PicBrowseNetErrorListener(final PicBrowseUpdater owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reaches the browser through the owning updater.
        this.owner.browse.finish();
    }
}
