/*
 * Carries a text to MyAccount.showToastText when run, which lets other threads post the toast to
 * the UI thread.
 */
package unnamed;

import com.tellevo.mobile.water.activity.MyAccount;

/**
 * 在界面线程显示提示文字
 */
public final class ShowToastRunnable implements Runnable {

	final MyAccount activity;
	final String text;

	public ShowToastRunnable(MyAccount activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		activity.showToastText(text);
	}
}
