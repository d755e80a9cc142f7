package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the local database "Mobile.db" at the version saved as DBVERSION (AppConfig.dbVersion);
 * DownloadUpgrade deletes the file when the server names a newer one.
 */
final class DatabaseHelper extends SQLiteOpenHelper {
    final DatabaseAdapter adapter;

    DatabaseHelper(DatabaseAdapter adapter, Context context) {
        // A null factory uses the default cursors; SQLiteOpenHelper rejects a version below 1.
        super(context, "Mobile.db", null, AppConfig.dbVersion);
        this.adapter = adapter;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * A version change migrates no tables; they stay as they are under the new version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
