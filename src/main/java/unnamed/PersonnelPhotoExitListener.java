/*
 * Dialog button handler that closes the personnel photo screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.tellevo.mobile.water.activity.PersonnelPhoto;

public final class PersonnelPhotoExitListener implements android.content.DialogInterface.OnClickListener {

    final PersonnelPhoto photo;

    public PersonnelPhotoExitListener(final PersonnelPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Has the same effect as the close listener; both finish the screen.
        photo.finish();
    }
}
