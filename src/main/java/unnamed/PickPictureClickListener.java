/*
 * Checks that storage is mounted and a photo slot is free. It then stores a fresh output URI on
 * ServiceManager and starts a gallery pick that crops the image into that URI. ServiceManager
 * handles the 1235 result.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.ServiceManager;

/**
 * Opens the gallery for a service photo, cropped to 500x500 into a new file. At most two photos
 * are allowed.
 */
public final class PickPictureClickListener implements View.OnClickListener {
	final ServiceManager manager;

	public PickPictureClickListener(ServiceManager manager) {
		this.manager = manager;
	}

	public void onClick(View v) {
		try {
			// Without mounted storage the crop has nowhere to write, so a warning is shown
			// instead.
			if (!AppSettings.sdCardMounted) {
				new AlertDialogBuilder(manager)
				.setIcon(R.drawable.msg_warn)
				.setMessage(R.string.auxiliary_InsertSD)
				.create()
				.show();
				return;
			}
			// Both photo layouts visible means both slots are filled.
			if (ServiceManager.getFirstPhotoLayout(manager).getVisibility() == View.VISIBLE && ServiceManager.getSecondPhotoLayout(manager).getVisibility() == View.VISIBLE) {
				Toast.makeText(manager, R.string.img_num_over, Toast.LENGTH_SHORT).show();
				return;
			}
			// The picker crops and writes to this URI; the 1235 result reads it back.
			ServiceManager.setPhotoUri(manager, ImageDecoder.createImageUri());
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent.setType("image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 500);
			intent.putExtra("outputY", 500);
			intent.putExtra("scale", true);
			// return-data false makes the cropper write to EXTRA_OUTPUT instead of putting the
			// bitmap in the result intent.
			intent.putExtra("return-data", false);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, ServiceManager.getPhotoUri(manager));
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", true);
			// Request code 1235 must match the one ServiceManager checks in its result handler.
			manager.startActivityForResult(intent, 1235);
		} catch (Exception ex) {
			// Any failure is only logged; the user gets no message.
			ErrorLogger.logError("ServiceManager", "pictureOnClickListener", ex.toString());
		}
	}
}
