// Stand-in for com.google.android.gms.measurement.internal.zzaw (the measurement database): transactions
// over an in-memory SQLite database; a = the hub.
package k1;

import android.database.sqlite.SQLiteDatabase;

public class l_2 {
    public final Object a;
    private SQLiteDatabase database;

    public l_2(Object hub) {
        this.a = hub;
    }

    public synchronized SQLiteDatabase E() {
        if (database == null) {
            database = SQLiteDatabase.create(null);
            database.execSQL("CREATE TABLE IF NOT EXISTS queue (app_id TEXT, data BLOB, retry_count INTEGER)");
        }
        return database;
    }

    /** beginTransaction */
    public void Q() {
        E().beginTransaction();
    }

    public void m() {
    }

    public void n() {
    }

    /** setTransactionSuccessful */
    public void r() {
        E().setTransactionSuccessful();
    }

    /** endTransaction */
    public void R() {
        E().endTransaction();
    }

    /** Counts another retry for the given queue rows. */
    public void S(java.util.ArrayList rowIds) {
        for (Object id : rowIds) {
            E().execSQL("UPDATE queue SET retry_count = retry_count + 1 WHERE rowid = ?", new Object[]{id});
        }
    }
}
