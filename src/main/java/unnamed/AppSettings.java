package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Global mutable settings shared as static fields; there is no synchronization, so writers and
 * readers must be on threads that coordinate themselves.
 */
public class AppSettings {
    public static String userAgent;
    public static String deviceId;
    public static Date lastSyncTime;
    public static boolean checkUpdateEnabled;
    public static boolean debugMode;
    public static String shopName;
    public static String shopAddress;
    public static String sdCardDataPath;
    public static String sdCardCachePath;
    public static String dataPath;
    public static double currentVersionCode;
    public static List goodsCache;
    public static int sendTimeTag;
    public static int timerInterval;
    /**
     * Holds CityPsDate entries written by ConsumeSyncTask; sendTimeTag is the tag of the last
     * entry read.
     */
    public static List sendTimes;
    public static final boolean isLegacySdk;
    public static String orderNo;
    public static String customerPhone;
    public static String customerAddress;
    public static boolean autoPrint;
    public static float fontScale;
    public static boolean landscapeMode;

    static {
        AppSettings.userAgent = "";
        AppSettings.deviceId = "";
        AppSettings.lastSyncTime = new Date();
        AppSettings.checkUpdateEnabled = true;
        AppSettings.debugMode = false;
        AppSettings.shopName = "";
        AppSettings.shopAddress = "";
        AppSettings.sdCardDataPath = "";
        AppSettings.sdCardCachePath = "";
        AppSettings.dataPath = "";
        AppSettings.currentVersionCode = 0;
        AppSettings.goodsCache = new ArrayList();
        AppSettings.sendTimeTag = 0;
        AppSettings.timerInterval = 0;
        AppSettings.sendTimes = new ArrayList();
        // True on API level 10 or lower; fixed at class load.
        isLegacySdk = Build.VERSION.SDK_INT <= 10 ? true : false;
        AppSettings.orderNo = "";
        AppSettings.customerPhone = "";
        AppSettings.customerAddress = "";
        AppSettings.autoPrint = true;
        AppSettings.fontScale = 0;
        AppSettings.landscapeMode = false;
    }

    public AppSettings() {
        super();
    }
}
