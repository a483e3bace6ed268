// Stand-in for com.google.android.gms.measurement.internal.zzaw (the measurement database), in memory.
package analytics;

import android.database.sqlite.SQLiteDatabase;

public class Database {
    public final Object app;
    public final Measurement owner;
    private SQLiteDatabase database;

    public Database(Object app, Measurement owner) {
        this.app = app;
        this.owner = owner;
    }

    public void ensureOpen() {
    }

    public void ensureWritable() {
    }

    /**
     * Creates only default_event_params; the library's on-disk database has many more tables.
     */
    public synchronized SQLiteDatabase getWritableDb() {
        if (database == null) {
            database = SQLiteDatabase.create(null);
            database.execSQL("CREATE TABLE IF NOT EXISTS default_event_params (app_id TEXT PRIMARY KEY, parameters BLOB)");
        }
        return database;
    }
}
