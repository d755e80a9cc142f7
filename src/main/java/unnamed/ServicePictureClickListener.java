/*
 * Opens PictureBreviary for a photo, passing the clicked view's tag text as PATH. The tag must be
 * set, since calling toString on a null tag throws.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.PictureBreviary;
import com.tellevo.mobile.water.activity.ServiceManager;

public final class ServicePictureClickListener implements View.OnClickListener{
	final ServiceManager manager;
	
	public ServicePictureClickListener(ServiceManager manager){
		this.manager=manager;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(manager, PictureBreviary.class);
		intent.putExtra("PATH", v.getTag().toString());
		manager.startActivity(intent);
		
	}
}
