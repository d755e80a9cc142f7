/*
 * Worker-thread body of the avatar upload: sends the session Kid, the image text from MyAccount
 * and the fixed "jpg" suffix to saveUserPic, then passes the raw reply on.
 */
package unnamed;

import com.tellevo.mobile.water.activity.MyAccount;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Uploads the Base64 photo on a worker thread; MyAccount.handleUploadResult closes the dialog.
 */
public final class UploadImageRunnable implements Runnable {
	final MyAccount myAccountActivity;
	
    public UploadImageRunnable(MyAccount instance) {
    	myAccountActivity = instance;
		}
    
	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Kid is read when run starts, so the customer in the session at upload time is used, not
		// the one present when the runnable was built.
		params.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
		params.add(new BasicNameValuePair("Pic", MyAccount.getImageBase64(myAccountActivity)));
		params.add(new BasicNameValuePair("Postfix", "jpg"));
		MyAccount.handleUploadResult(myAccountActivity, ApiClient.request("saveUserPic", params));
	}

}
