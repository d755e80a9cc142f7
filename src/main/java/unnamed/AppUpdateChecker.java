/*
 * Asks the server for version information. When the server reports a versionCode newer than
 * AppSettings.currentVersionCode, it posts an UpdateDialogTask to the given Handler, so the dialog
 * is built on that handler's thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUpdateChecker {
    Context context;
    int dbVersion;

    public AppUpdateChecker() {
        super();
        this.dbVersion = 0;
    }

    public void checkUpgrade(Context context, Handler handler) {
        try {
            // Kept in a field because UpdateDialogTask reads the context from this object when it
            // runs.
            this.context = context;
            if(AppSettings.networkAvailable) {
                String result = ApiClient.fetchVersionInfo();
                // A null reply or the literal text "null" means there is no version data, and
                // nothing happens.
                if(result != null && !result.equalsIgnoreCase("null")) {
                    JSONObject jsonObject = new JSONObject(result);
                    double versionCode = jsonObject.getDouble("versionCode");
                    String describe = jsonObject.getString("describe");
                    String apkPath = jsonObject.getString("apkPath");
                    this.dbVersion = jsonObject.getInt("dbVersion");
                    // Example: current 1.2 and server 1.3 posts the dialog; equal versions do not.
                    if(versionCode > AppSettings.currentVersionCode) {
                        handler.post(new UpdateDialogTask(this, versionCode, describe, apkPath));
                    }
                }
            }
        }
        catch(JSONException e) {
            ErrorLogger.logError("AppDownUpdate", "upgradeApp", e.toString());
        }

    }
}
