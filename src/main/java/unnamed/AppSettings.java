/*
 * Static app-wide runtime state whose defaults are set once at class load; other classes read and
 * overwrite these fields directly. AppUpdateChecker reads networkAvailable and currentVersionCode,
 * StoragePaths reads the image directories and dataPath, and ConsumeSyncTask refills sendTimes,
 * sendTimeTag and timerInterval.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppSettings {
    public static String serviceUrl;
    public static String company;
    public static Date lastSyncTime;
    public static boolean networkAvailable;
    public static boolean sdCardMounted;
    public static String appDir;
    public static String logDir;
    public static String smallImageDir;
    public static String largeImageDir;
    public static String dataPath;
    public static double currentVersionCode;
    public static List cityList;
    public static int sendTimeTag;
    public static int timerInterval;
    public static List sendTimes;
    public static final boolean isLegacySdk;
    public static String webUrl;
    public static String baiduKey;
    public static String shareSdkKey;
    public static boolean updateCheckPending;
    public static float density;
    public static boolean startedFromLogo;

    static {
        AppSettings.serviceUrl = "";
        AppSettings.company = "";
        // Holds the moment the class was loaded until something overwrites it.
        AppSettings.lastSyncTime = new Date();
        AppSettings.networkAvailable = true;
        AppSettings.sdCardMounted = false;
        AppSettings.appDir = "";
        AppSettings.logDir = "";
        AppSettings.smallImageDir = "";
        AppSettings.largeImageDir = "";
        AppSettings.dataPath = "";
        // With 0 as the starting version, any server version above 0 makes AppUpdateChecker show
        // the update dialog.
        AppSettings.currentVersionCode = 0;
        AppSettings.cityList = new ArrayList();
        AppSettings.sendTimeTag = 0;
        AppSettings.timerInterval = 0;
        AppSettings.sendTimes = new ArrayList();
        // Computed once when the class loads: true on API level 10 and below.
        isLegacySdk = Build.VERSION.SDK_INT <= 10 ? true : false;
        AppSettings.webUrl = "";
        AppSettings.baiduKey = "";
        AppSettings.shareSdkKey = "";
        AppSettings.updateCheckPending = true;
        AppSettings.density = 0;
        AppSettings.startedFromLogo = false;
    }

    public AppSettings() {
        super();
    }
}
