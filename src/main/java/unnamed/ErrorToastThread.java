/*
 * Shows the crash toast from its own thread. Looper.prepare gives the thread the message queue
 * Toast needs, and Looper.loop keeps it processing until CrashHandler kills the process.
 */
package unnamed;

import android.os.Looper;
import android.widget.Toast;

import com.tellevo.mobile.water.activity.R;

final class ErrorToastThread extends Thread {
	
	final CrashHandler handler;

	ErrorToastThread(CrashHandler handler) {
		this.handler=handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(this.handler.context, R.string.appError, Toast.LENGTH_LONG)
				.show();
		Looper.loop();
	}
}
