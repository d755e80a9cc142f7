/*
 * Static app-wide settings whose defaults are set at class load: empty strings, both login
 * switches off and dbVersion 1. cityId keeps Java's default of 0 and is sent by ConsumeSyncTask as
 * CityID.
 */
package unnamed;

public class AppConfig {
    public static int cityId;
    public static String showPageVersion;
    public static String account;
    public static String password;
    public static boolean autoLogin;
    public static boolean rememberPassword;
    public static int dbVersion;
    public static String serverUrl;

    static {
        AppConfig.showPageVersion = "";
        AppConfig.account = "";
        AppConfig.password = "";
        AppConfig.autoLogin = false;
        AppConfig.rememberPassword = false;
        AppConfig.dbVersion = 1;
        AppConfig.serverUrl = "";
    }

    public AppConfig() {
        super();
    }
}
