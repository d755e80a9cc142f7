/*
 * Shows a short toast on the personnel photo screen saying the picture could not be loaded.
 */
package unnamed;

import android.widget.Toast;

import com.tellevo.mobile.water.activity.PersonnelPhoto;
import com.tellevo.mobile.water.activity.R;

public final class NoPhotoToastRunnable implements Runnable {

    final PersonnelPhoto photo;

    public NoPhotoToastRunnable(final PersonnelPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void run() {
        // Toast.makeText needs a thread with a Looper, normally the UI thread, so this runnable
        // should be posted there.
        Toast.makeText(photo, R.string.noloadPic, Toast.LENGTH_SHORT).show();
    }
}
