/*
 * Starts the camera to take a complaint photo, after two checks: that the SD card is mounted and
 * that a photo slot is free. Two photos are the limit, and they are tracked by whether the two
 * photo layouts are visible. A new image URI is created and stored on ComplaintManager before
 * launch. Any exception is logged rather than thrown.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.tellevo.mobile.water.activity.ComplaintManager;
import com.tellevo.mobile.water.activity.R;

public final class CameraClickListener implements View.OnClickListener {
    final ComplaintManager manager;

    public CameraClickListener(ComplaintManager complaintManager) {
        this.manager = complaintManager;
    }

    @Override
    public void onClick(View view) {
        try {
            // When AppSettings.sdCardMounted is false, only the insert-SD warning is shown.
            if (!AppSettings.sdCardMounted) {
                new AlertDialogBuilder(this.manager).setIcon(R.drawable.msg_warn).setMessage(R.string.auxiliary_InsertSD).create().show();
            } else if (ComplaintManager.getPhotoOneLayout(this.manager).getVisibility() == View.VISIBLE && ComplaintManager.getPhotoTwoLayout(this.manager).getVisibility() == View.VISIBLE) {
                // Both photo slots are already filled
                Toast.makeText(this.manager, R.string.img_num_over, Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The URI is saved on the screen before launch, so it is still known when the
                // capture result comes back.
                ComplaintManager.setPhotoUri(this.manager,ImageDecoder.createImageUri());
                // The camera saves the photo at that URI.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, ComplaintManager.getPhotoUri(this.manager));
                // The capture result comes back to ComplaintManager's onActivityResult with
                // request code 1234.
                this.manager.startActivityForResult(intent, 1234);
            }
        } catch (Exception e) {
            // Any failure, such as no app able to handle the capture intent, is only logged, and
            // the user sees no message.
            ErrorLogger.logError("ServiceManager", "cameraOnClickListener", e.toString());
        }
    }
}
