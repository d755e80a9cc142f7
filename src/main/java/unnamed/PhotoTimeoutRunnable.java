/*
 * Builds and shows a dialog, so it must run on the UI thread. It keeps the photo page as both the
 * dialog's context and the target its close listener acts on.
 */
package unnamed;

import com.tellevo.mobile.water.activity.PersonnelPhoto;
import com.tellevo.mobile.water.activity.R;

/**
 * Shows a non-cancelable network-timeout warning; confirming it closes the photo page.
 */
public final class PhotoTimeoutRunnable implements Runnable {

    final PersonnelPhoto photo;

    public PhotoTimeoutRunnable(final PersonnelPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void run() {
        // Non-cancelable, so the positive button is the only way out.
        new AlertDialogBuilder(this.photo).setIcon(R.drawable.msg_warn).setMessage(R.string.network_overtTime)
                .setCancelable(false).setPositiveButton(new PersonnelPhotoCloseListener(this.photo)).create().show();
    }
}
