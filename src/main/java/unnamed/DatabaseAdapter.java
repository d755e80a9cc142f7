/*
 * Keeps one shared SQLite database handle. init stores the Context, creates the singleton if
 * needed and opens a writable database through DatabaseHelper. getInstance only creates the
 * object, so database stays null until init has run. Failures in init are logged rather than
 * thrown.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseAdapter {
    private static Context context;
    private static volatile DatabaseAdapter instance;
    public SQLiteDatabase database;
    private DatabaseHelper openHelper;

    static {
        DatabaseAdapter.instance = null;
    }

    private DatabaseAdapter() {
        super();
    }

    public static void init(Context context) {
        try {
            DatabaseAdapter.context = context;
            if(DatabaseAdapter.instance == null) {
                synchronized(DatabaseAdapter.class) {
                    if(DatabaseAdapter.instance == null) {
                        DatabaseAdapter.instance = new DatabaseAdapter();
                    }
                }
            }

            // Runs on every init call, so calling init again builds a new helper and reopens the
            // database.
            DatabaseAdapter.instance.openDatabase();
        }
        catch(Exception e) {
            ErrorLogger.logError("DataBaseAdapter", "init", e.toString());
        }
    }

    private void openDatabase() {
        this.openHelper = new DatabaseHelper(this, DatabaseAdapter.context);
        this.database = this.openHelper.getWritableDatabase();
    }

    public static DatabaseAdapter getInstance() {
        if(DatabaseAdapter.instance == null) {
            synchronized(DatabaseAdapter.class) {
                if(DatabaseAdapter.instance == null) {
                    DatabaseAdapter.instance = new DatabaseAdapter();
                }
            }
        }

        return DatabaseAdapter.instance;
    }

    public int getVersion() {
        // Returns 0 when init has not opened a database or it has been closed.
        return this.database != null && this.database.isOpen() ? this.database.getVersion() : 0;
    }

    public void close() {
        if(this.database != null) {
            this.database.close();
        }
    }
}
