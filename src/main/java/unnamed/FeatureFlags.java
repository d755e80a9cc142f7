package unnamed;

/**
 * The user settings saved in "UserSettingShared", as static switches; they can be changed at runtime by any code.
 */
public class FeatureFlags {
	public static boolean autoGetMessages;
	public static boolean scanSound;
	public static boolean scanFlashlight;
	public static boolean openGps;

	static {
		FeatureFlags.autoGetMessages = true;
		FeatureFlags.scanSound = true;
		FeatureFlags.scanFlashlight = false;
		FeatureFlags.openGps = false;
	}
	
	public FeatureFlags() {
        super();
    }

}
