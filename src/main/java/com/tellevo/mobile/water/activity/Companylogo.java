/*
 * Runs the splash screen and loads process-wide startup state. It sets storage paths and folders,
 * reads the app version, judges network state, loads saved login and settings values, initialises
 * the database adapter, reads systemConfig.properties from assets and starts a delayed thread
 * toward the next screen. The next screen is UserLogin, unless no city is saved and the config
 * does not list exactly one city; then it is ChooseCityListing, exposed through getTargetActivity.
 * Results go into static fields of AppSettings, AppConfig and FeatureFlags that other screens
 * read, such as AppSettings.networkAvailable used by CompanyHome.
 */
package com.tellevo.mobile.water.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevo.mobile.water.entity.CityListing;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.BackgroundExecutor;
import unnamed.SplashDelayThread;
import unnamed.DatabaseAdapter;
import unnamed.ErrorLogger;
import unnamed.FeatureFlags;
import unnamed.PasswordCipher;
import unnamed.AppConfig;

public class Companylogo extends Activity {
    /**
     * Defaults to UserLogin. getsystemConfig switches it to ChooseCityListing when a city still
     * has to be picked.
     */
    private Class afterActivity = UserLogin.class;
    private TextView companyName;
    private TextView softTellevo;
    private TextView softVer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_logo);
        // Records in shared static state that the app started through this splash screen.
        AppSettings.startedFromLogo = true;
        // Views are found first because getAppVer and getsystemConfig write text into them.
        initView();
        // Runs after hasSDCard, which sets AppSettings.sdCardMounted. The AppSettings paths are set whether
        // or not the card is present. The directories are only created when it is.
        createDirs(hasSDCard());
        getAppVer();
        // Judged once here; CompanyHome.getAdvList reads this flag instead of checking again.
        AppSettings.networkAvailable = getNetWorkState();
        getUserInfo();
        DatabaseAdapter.init(this);
        getsystemConfig();
        // Started after getsystemConfig, so afterActivity already holds its final value.
        getTransmit();
        BackgroundExecutor.start();
        AppSettings.density = getResources().getDisplayMetrics().density;
    }

    private void initView() {
        this.companyName = (TextView) findViewById(R.id.a_textView_company);
        this.softTellevo = (TextView) findViewById(R.id.a_textView_tellevo);
        this.softVer = (TextView) findViewById(R.id.a_textView_version);
        this.softTellevo.setText("技术支持:示例科技团队");
    }

    private boolean hasSDCard() {
        boolean mounted = false;
        try {
            // Any exception here is treated as no card mounted.
            mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!mounted) {
            // Warns with a short toast when the card is missing, and start-up continues.
            Toast.makeText(this, getText(R.string.sd_lackdevice), Toast.LENGTH_SHORT).show();
        }
        AppSettings.sdCardMounted = mounted;
        return mounted;
    }

    private void createDirs(boolean sdCardMounted) {
        String packageName = getPackageName();
        String rootDir = Environment.getExternalStorageDirectory() + "/com.tellevo.mobile";
        // The app folder is named after the last segment of the package name. For example,
        // a.b.shop gives /com.tellevo.mobile/shop.
        AppSettings.appDir = rootDir + "/" + packageName.substring(packageName.lastIndexOf(".") + 1);
        AppSettings.logDir = AppSettings.appDir + "/log";
        AppSettings.smallImageDir = AppSettings.appDir + "/image/small";
        AppSettings.largeImageDir = AppSettings.appDir + "/image/large";
        // dataPath is internal app storage and does not depend on the card.
        AppSettings.dataPath = getFilesDir().toString();
        if (sdCardMounted) {
            // Listed parent first, since File.mkdir creates only the last segment of a path.
            ArrayList arrayList = new ArrayList();
            arrayList.add(rootDir);
            arrayList.add(AppSettings.appDir);
            arrayList.add(AppSettings.logDir);
            arrayList.add(AppSettings.smallImageDir);
            arrayList.add(AppSettings.largeImageDir);
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                String dir = (String) it.next();
                File file = new File(dir);
                // Existing folders are skipped.
                if (!file.exists()) {
                    file.mkdir();
                }
            }
        }
    }

    private void getAppVer() {
        try {
            String str = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            this.softVer.setText("版本: v" + str);
            // The version name is stored as a number, so "2.1" becomes 2.1.
            AppSettings.currentVersionCode = Double.valueOf(str);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("MobileWater", "Companylogo getAppVer", e);
        }
    }

    private boolean getNetWorkState() {
        boolean connected = false;
        try {
            // A device without mobile data, such as a Wi-Fi-only tablet,
            // has no mobile info and is judged by its Wi-Fi alone.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State state = networkInfo == null ? null : networkInfo.getState();
            // CONNECTING also counts as available.
            if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                connected = true;
            }
            WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            // The Wi-Fi radio must be on and Wi-Fi must also be connected to a network.
            if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
                connected = true;
            }
        } catch (Exception e) {
            // On any error the method returns whatever connected held at that point.
            ErrorLogger.logError("Companylogo", "getNetWorkState", e.toString());
        }
        return connected;
    }

    private void getUserInfo() {
        SharedPreferences sharedPreferences = getSharedPreferences("UserShared", Context.MODE_PRIVATE);
        // Missing keys fall back to defaults: an empty account, no auto-login, and city 0, which
        // getsystemConfig treats as no city chosen.
        AppConfig.account = sharedPreferences.getString("ACCOUNT", "");
        AppConfig.autoLogin = sharedPreferences.getBoolean("AUTOLOGIN", false);
        AppConfig.rememberPassword = sharedPreferences.getBoolean("REMEMBERPASS", false);
        AppConfig.showPageVersion = sharedPreferences.getString("SHOWPAGE_VER", "");
        AppConfig.cityId = sharedPreferences.getInt("CITYID", 0);
        String str = "";
        String string = sharedPreferences.getString("PASSWORD", "");
        // An empty stored value skips decryption, and a failed decryption also leaves the password
        // empty.
        if (string.length() > 0) {
            try {
                str = PasswordCipher.decrypt(string, "changeme");
            } catch (Exception e) {
                str = "";
            }
        }
        AppConfig.password = str;
        // The database version defaults to 1 when none is saved.
        AppConfig.dbVersion = sharedPreferences.getInt("DBVERSION", 1);
        SharedPreferences sharedPreferences2 = getSharedPreferences("UserSettingShared", Context.MODE_PRIVATE);
        // Setting defaults: auto messages and scan sound on, flashlight and GPS off.
        FeatureFlags.autoGetMessages = sharedPreferences2.getBoolean("AutoGetMsg", true);
        FeatureFlags.scanSound = sharedPreferences2.getBoolean("IscameraPlayer", true);
        FeatureFlags.scanFlashlight = sharedPreferences2.getBoolean("IsopenFlashlight", false);
        FeatureFlags.openGps = sharedPreferences2.getBoolean("openGPS", false);
    }

    private void getsystemConfig() {
        // try-with-resources closes the asset stream even when parsing throws.
        try (InputStream inputStream = getAssets().open("systemConfig.properties")) {
            Properties properties = new Properties();
            properties.load(inputStream);
            String property = properties.getProperty("cityList");
            AppSettings.serviceUrl = properties.getProperty("serviceUrl");
            AppSettings.webUrl = properties.getProperty("webUrl");
            AppSettings.company = properties.getProperty("company");
            this.companyName.setText("版权所有:" + AppSettings.company);
            // The needed values were copied out above, so the Properties table is emptied.
            properties.clear();
            // Cleared first so that a second run does not duplicate cities.
            AppSettings.cityList.clear();
            if (!TextUtils.isEmpty(property)) {
                JSONArray jSONArray = new JSONArray(property);
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    // Each entry needs an int cityID and a string cityName. A missing or
                    // wrong-typed one throws into the catch, keeping the cities read so far and
                    // skipping the city choice below.
                    AppSettings.cityList.add(new CityListing(jSONObject.getInt("cityID"), jSONObject.getString("cityName")));
                }
            }
            // Only when no city is saved: exactly one listed city is picked and saved
            // automatically, while zero or several send the user to ChooseCityListing next.
            if (AppConfig.cityId == 0) {
                if (AppSettings.cityList.size() == 1) {
                    // commit writes synchronously, so the choice is stored before the splash moves
                    // on.
                    getSharedPreferences("UserShared", Context.MODE_PRIVATE).edit().putInt("CITYID", ((CityListing) AppSettings.cityList.get(0)).getCityID()).commit();
                    AppConfig.cityId = ((CityListing) AppSettings.cityList.get(0)).getCityID();
                } else {
                    this.afterActivity = ChooseCityListing.class;
                }
            }
        } catch (Exception e) {
            // Any failure leaves afterActivity as it was, UserLogin unless it was already
            // switched.
            Log.e("MobileWater", "Companylogo getsystemConfig", e);
        }
    }

    private void getTransmit() {
        new SplashDelayThread(this).start();
    }

    public static Class getTargetActivity(Companylogo companylogo) {
        return companylogo.afterActivity;
    }
}
