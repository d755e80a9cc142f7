package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {

	private static ExecutorService executor = null;

	/**
	 * Must run before submitReportTask, which uses the executor; calling it again replaces the
	 * executor without shutting down the old one.
	 */
	public static final void start() {
		executor = Executors.newSingleThreadExecutor();
		submitReportTask();
	}
	/**
	 * Only resends stored crash reports when the SD card is mounted, matching the condition under which they are
	 * written.
	 */
	private static final void submitReportTask() {
		if (AppSettings.sdCardMounted) {
			executor.execute(new CrashReportTask());
		}
	}
	public static final void stop() {
		if (executor != null) {
			executor.shutdown();
		}
	}
}
