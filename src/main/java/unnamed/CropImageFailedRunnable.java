/*
 * Runnable that, when run, shows the crop-failed toast on the account screen through its
 * showToastText.
 */
package unnamed;

import com.tellevo.mobile.water.activity.MyAccount;

/**
 * Toast "图片裁剪失败，请重新拍照", posted from MyAccount.
 */
public final class CropImageFailedRunnable implements Runnable {
	final MyAccount myAccountActivity;
	
    public CropImageFailedRunnable(MyAccount instance) {
    	myAccountActivity = instance;
		}
    
	@Override
	public void run() {
		myAccountActivity.showToastText("图片裁剪失败，请重新拍照");
	}

}
