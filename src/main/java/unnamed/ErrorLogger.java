/*
 * Records a non-fatal error as one line, "Version=… Class=… Method=… Message=…", to logcat and to
 * its own timestamped file. The file is named like crash reports and stored in AppSettings.logDir.
 * Because it ends in .txt, CrashHandler's upload also sends and deletes these files.
 */
package unnamed;

import android.util.Log;

import java.io.FileOutputStream;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ErrorLogger {

    /**
     * Only writes when the SD card is mounted; each call creates its own timestamped file, and every exception
     * is swallowed.
     */
    public static void logError(String clsName, String methodName,
            String errorMsg) {

        try {

            if (AppSettings.sdCardMounted) {
                String message = MessageFormat.format(
                        "Version={0} Class={1} Method={2} Message={3}",
                        AppSettings.currentVersionCode,
                        clsName, methodName, errorMsg);

                Log.e("MobileWater", message);
                String timestamp = (new SimpleDateFormat("yyyy-MM-dd HH-mm-ss"))
                        .format(new Date());
                // Names only differ by second and account, so two calls in the same second
                // overwrite one file and keep the later message.
                String fileName = MessageFormat.format("{0}/{1}({2}).txt",
                        AppSettings.logDir, timestamp,
                        AppConfig.account);

                FileOutputStream fos = new FileOutputStream(fileName);
                fos.write(message.getBytes());
                fos.close();
            }
        } catch (Exception ex) {

        }
    }
}
