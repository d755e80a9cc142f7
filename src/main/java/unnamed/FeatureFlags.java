package unnamed;

/**
 * Static switches read globally; they can be changed at runtime by any code.
 */
public class FeatureFlags {
	public static boolean enableCache;
	public static boolean enableLogging;
	public static boolean enableSound;
	public static boolean enableDebug;

	static {
		FeatureFlags.enableCache = true;
		FeatureFlags.enableLogging = true;
		FeatureFlags.enableSound = false;
		FeatureFlags.enableDebug = false;
	}
	
	public FeatureFlags() {
        super();
    }

}
