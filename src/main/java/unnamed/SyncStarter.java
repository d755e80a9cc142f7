package unnamed;

public class SyncStarter {
	
	/**
	 * Does nothing unless checkUpdateEnabled; otherwise each call starts a new thread.
	 */
	public static void startSync(boolean forceUpload){
		if (AppSettings.networkAvailable) {
			new Thread(new ConsumeSyncTask(forceUpload)).start();
		}
	}

}
