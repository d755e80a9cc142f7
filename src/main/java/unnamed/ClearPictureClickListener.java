/*
 * Removes an attached photo: the clicked view's tag picks slot 1 or 2, and that slot's image is
 * cleared and its layout hidden. UploadPicturesTask skips a hidden slot, and
 * ServiceCameraClickListener counts it as free.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ServiceManager;

public final class ClearPictureClickListener implements View.OnClickListener{
	final ServiceManager manager;
	
	public ClearPictureClickListener(ServiceManager manager){
		this.manager=manager;
	}
	
	public void onClick(View v) {
		int index = Integer.valueOf(v.getTag().toString());

		if (index == 1) {
			ServiceManager.getFirstPhotoImage(manager).setImageDrawable(null);
			ServiceManager.getFirstPhotoLayout(manager).setVisibility(View.GONE);
		} else if (index == 2) {
			ServiceManager.getSecondPhotoImage(manager).setImageDrawable(null);
			ServiceManager.getSecondPhotoLayout(manager).setVisibility(View.GONE);
		}
	}
}
