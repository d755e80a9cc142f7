/*
 * Starts the camera to add a photo to a service order. It stops first if no SD card is mounted or
 * both photo slots are already shown. The image Uri is created and stored on the activity before
 * launching, and the camera is told to write there.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.ServiceManager;

public final class ServiceCameraClickListener implements View.OnClickListener {
	final ServiceManager manager;
	
	public ServiceCameraClickListener(ServiceManager manager){
		this.manager=manager;
	}
	
	public void onClick(View v) {
		try {
			// When sdCardMounted is false, the insert-SD warning is shown and the camera is not
			// opened.
			if (!AppSettings.sdCardMounted) {
				new AlertDialogBuilder(manager)
				.setIcon(R.drawable.msg_warn)
				.setMessage(R.string.auxiliary_InsertSD)
				.create()
				.show();
				return;
			}			
			// Each visible layout is a filled slot, so two visible layouts mean the limit is
			// reached; ClearPictureClickListener frees a slot by hiding one.
			if (ServiceManager.getFirstPhotoLayout(manager).getVisibility()== View.VISIBLE&& ServiceManager.getSecondPhotoLayout(manager).getVisibility()== View.VISIBLE) {
				Toast.makeText(manager, R.string.img_num_over,Toast.LENGTH_SHORT).show();
					return;
			}			
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			ServiceManager.setPhotoUri(manager,ImageDecoder.createImageUri());
			intent.putExtra(MediaStore.EXTRA_OUTPUT,ServiceManager.getPhotoUri(manager));
			// Request code 1234 identifies the camera result when it returns.
			manager.startActivityForResult(intent,1234);
		} catch (Exception ex) {
			// Any exception, such as one from creating the image Uri, is only logged, and no
			// message is shown.
			ErrorLogger.logError("ServiceManager","cameraOnClickListener", ex.toString());
		}
	}
}
