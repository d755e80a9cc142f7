/*
 * Uploads the service order photos under the id shid. Each photo whose layout is visible is
 * encoded from the path in its image's tag. Both are sent to saveServicePIC as Pic1 and Pic2 with
 * a .jpg postfix, and the reply is ignored.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class UploadPicturesTask implements Runnable {
	final ServiceManager manager;
	final int shid;
	
	public UploadPicturesTask(ServiceManager manager,int shid){
		this.manager=manager;
		this.shid=shid;
	}

	@Override
	public void run() {
		String stringOne="";
		String stringTwo="";
		
		// A hidden layout or a null encode result leaves an empty string for that slot, so Pic1
		// and Pic2 are always both sent.
		if (ServiceManager.getFirstPhotoLayout(manager).getVisibility()== View.VISIBLE){
			stringOne =ImageDecoder.encodeImage(ServiceManager.getFirstPhotoImage(manager).getTag().toString());
			if (stringOne == null){
				stringOne = "";
			}
		}

		if (ServiceManager.getSecondPhotoLayout(manager).getVisibility()== View.VISIBLE){
			stringTwo =ImageDecoder.encodeImage(ServiceManager.getSecondPhotoImage(manager).getTag().toString());
			if (stringTwo == null){
				stringTwo = "";
			}
		}

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("SHID", String.valueOf(shid)));
		params.add(new BasicNameValuePair("Pic1", stringOne));
		params.add(new BasicNameValuePair("Pic2", stringTwo));
		params.add(new BasicNameValuePair("Postfix", ".jpg"));

		ApiClient.request("saveServicePIC", params);
	}
}
