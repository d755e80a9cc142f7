/*
 * Shows a fixed success toast on the held MyAccount; MyAccountTest waits for that exact text.
 */
package unnamed;

import com.tellevo.mobile.water.activity.MyAccount;

/**
 * Toast "头像上传成功", posted from MyAccount.
 */
public final class UploadSuccessRunnable implements Runnable {
	final MyAccount myAccountActivity;
	
    public UploadSuccessRunnable(MyAccount instance) {
    	myAccountActivity = instance;
		}
    
	@Override
	public void run() {
		myAccountActivity.showToastText("头像上传成功");
	}

}
