package unnamed;

public class SyncStarter {
	
	/**
	 * Does nothing unless networkAvailable; otherwise each call starts a new thread.
	 */
	public static void startSync(boolean includeSendTime){
		if (AppSettings.networkAvailable) {
			new Thread(new ConsumeSyncTask(includeSendTime)).start();
		}
	}

}
