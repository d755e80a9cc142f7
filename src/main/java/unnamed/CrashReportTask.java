/*
 * Runnable that resends stored crash reports through the CrashHandler singleton.
 */
package unnamed;

final class CrashReportTask implements Runnable {

	@Override
	public void run() {
		CrashHandler.getInstance().retrySendReports();
	}

}
