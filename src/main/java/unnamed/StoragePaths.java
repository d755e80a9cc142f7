/*
 * Lazily created singleton that reports whether external storage is mounted and hands out the
 * directory strings kept in AppSettings.
 */
package unnamed;

import android.os.Environment;

public class StoragePaths {
    private static StoragePaths instance;
    public static int counter;

    static {
        StoragePaths.counter = 0;
    }

    private StoragePaths() {
        super();
    }

    public static StoragePaths getInstance() {
        if(StoragePaths.instance == null) {
            StoragePaths.instance = new StoragePaths();
        }

        return StoragePaths.instance;
    }

    public boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public String getStoragePath(boolean small) {
        // Returns "" when external storage is not mounted; true selects the small image folder, false the
        // large one.
        return this.isExternalStorageMounted()?(small?AppSettings.smallImageDir:AppSettings.largeImageDir):"";
    }

    public String getDataPath(boolean small) {
        return AppSettings.dataPath;
    }

    public String getFileName(String path) {
        // lastIndexOf gives -1 when there is no slash, so the whole path is returned; "img/a.png"
        // gives "a.png", and null gives an empty string.
        return path == null?"":path.substring(path.lastIndexOf("/") + 1);
    }
}
