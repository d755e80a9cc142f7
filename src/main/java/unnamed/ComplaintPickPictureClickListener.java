/*
 * Handles the complaint screen's add-photo click. It warns with an alert when no SD card is
 * mounted, shows a toast when both photo slots are visible, and otherwise stores a new image URI
 * on the manager and starts a crop-enabled content picker under request code 1235. Any exception
 * is logged rather than thrown out of the click.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.tellevo.mobile.water.activity.ComplaintManager;
import com.tellevo.mobile.water.activity.R;

/**
 * Opens the gallery for a complaint photo, cropped to 500x500 into a new file, unless both photo
 * slots are in use.
 */
public final class ComplaintPickPictureClickListener implements View.OnClickListener {
    final ComplaintManager manager;

    public ComplaintPickPictureClickListener(ComplaintManager complaintManager) {
        this.manager = complaintManager;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!AppSettings.sdCardMounted) {
                new AlertDialogBuilder(this.manager).setIcon(R.drawable.msg_warn).setMessage(R.string.auxiliary_InsertSD).create().show();
            } else if (ComplaintManager.getPhotoOneLayout(this.manager).getVisibility() == View.VISIBLE && ComplaintManager.getPhotoTwoLayout(this.manager).getVisibility() == View.VISIBLE) {
                Toast.makeText(this.manager, R.string.img_num_over, Toast.LENGTH_SHORT).show();
            } else {
                // The picker crops and writes to this URI; the result for 1235 reads it back.
                ComplaintManager.setPhotoUri(this.manager, ImageDecoder.createImageUri());
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
                intent.setType("image/*");
                intent.putExtra("crop", "true");
                // Aspect 1:1 with output 500 by 500 asks for a square crop; return-data false
                // means the image is expected only at EXTRA_OUTPUT, not as data in the result
                // intent.
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 500);
                intent.putExtra("outputY", 500);
                intent.putExtra("scale", true);
                intent.putExtra("return-data", false);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, ComplaintManager.getPhotoUri(this.manager));
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true);
                this.manager.startActivityForResult(intent, 1235);
            }
        } catch (Exception e) {
            // On failure the user sees nothing; only the log entry records it.
            ErrorLogger.logError("ComplaintManager", "pictureOnClickListener", e.toString());
        }
    }
}
