// Stand-in for ShareSDK's cn.sharesdk.framework.utils.UIHandler (the SDK jar is not available):
// hands a message to a callback on the main thread.
package cn.sharesdk.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {

	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
		Message msg = new Message();
		msg.what = what;
		return sendMessage(msg, callback);
	}

	public static boolean sendMessage(final Message msg, final Handler.Callback callback) {
		return handler.post(new Runnable() {
			@Override
			public void run() {
				callback.handleMessage(msg);
			}
		});
	}
}
