package unnamed;

/**
 * Global login and server settings as static fields; cityId is sent in ConsumeSyncTask requests.
 */
public class AppConfig {
    public static int cityId;
    public static String accountName;
    public static String sessionToken;
    public static String language;
    public static boolean loggedIn;
    public static boolean debugMode;
    public static int pageType;
    public static String serverUrl;

    static {
        AppConfig.accountName = "";
        AppConfig.sessionToken = "";
        AppConfig.language = "";
        AppConfig.loggedIn = false;
        AppConfig.debugMode = false;
        AppConfig.pageType = 1;
        AppConfig.serverUrl = "";
    }

    public AppConfig() {
        super();
    }
}
