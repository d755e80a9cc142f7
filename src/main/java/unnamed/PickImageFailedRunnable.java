/*
 * Wraps one toast as a Runnable so it can be passed to a handler; it holds the account page to
 * call showToastText on.
 */
package unnamed;

import com.tellevo.mobile.water.activity.MyAccount;

/**
 * Toast "图片读取失败，请重新选择", posted from MyAccount.
 */
public final class PickImageFailedRunnable implements Runnable {
	final MyAccount myAccountActivity;
	
    public PickImageFailedRunnable(MyAccount instance) {
    	myAccountActivity = instance;
		}
    
	@Override
	public void run() {
		myAccountActivity.showToastText("图片读取失败，请重新选择");
	}

}
