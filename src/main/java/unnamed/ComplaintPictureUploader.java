/*
 * Gathers up to two complaint photos and sends them with the complaint id to the saveComplaintPIC
 * call. A photo is included only when its layout is visible; the value stored in its image view's
 * tag is encoded by ImageDecoder. A hidden photo, or one whose encoding fails, goes as an empty
 * string, so the request always carries the same four parameters.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ComplaintManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ComplaintPictureUploader implements Runnable {
	final ComplaintManager manager;
	final int complaintId;
	
    public ComplaintPictureUploader(ComplaintManager managerInstance, int complaint) {
    	manager = managerInstance;
    	complaintId = complaint;
    }
    
    @Override
    public void run() {
    	String pic1 = "";
		String pic2 = "";
		
		if (ComplaintManager.getPhotoOneLayout(manager).getVisibility() == View.VISIBLE) {
			pic1 = ImageDecoder.encodeImage(ComplaintManager.getPhotoOneImage(manager).getTag().toString());
			// A null from encodeImage becomes an empty string, so the Pic1 value is never null;
			// Pic2 is handled the same way below.
			if (pic1 == null) {
				pic1 = "";
			}
		}
		if (ComplaintManager.getPhotoTwoLayout(manager).getVisibility() == View.VISIBLE) {
			pic2 = ImageDecoder.encodeImage(ComplaintManager.getPhotoTwoImage(manager).getTag().toString());
			if (pic2 == null) {
				pic2 = "";
			}
		}

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("Xid", String.valueOf(complaintId)));
		params.add(new BasicNameValuePair("Pic1", pic1));
		params.add(new BasicNameValuePair("Pic2", pic2));
		params.add(new BasicNameValuePair("Postfix", ".jpg"));

		// The reply is not read; nothing in this runnable reports success or failure.
		ApiClient.request("saveComplaintPIC", params);
	}

}
