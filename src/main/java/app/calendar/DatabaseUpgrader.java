/*
 * Holds a null-safe equality helper and the schema migration that rebuilds the alarm_muellart link
 * table for databases at version 3 or older.
 */
package app.calendar;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public abstract class DatabaseUpgrader {
    public static final String[] tableNames = {"alarm", "muellart"};

    public static boolean equalsNullSafe(Object obj, Object obj2) {
        // Two nulls are equal, while one null against a value is not.
        return obj == null ? obj2 == null : obj.equals(obj2);
    }

    public static void upgradeDatabase(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        Log.w(DatabaseUpgrader.class.getName(), "Upgrading database from version " + i + " to " + i2);
        // Example: upgrading from 3 to 5 runs these steps, while upgrading from 4 to 5 runs none;
        // i2 is only logged.
        if (i <= 3) {
            // Dropping the table first lets the CREATE succeed even if the table already exists.
            sQLiteDatabase.execSQL("DROP TABLE IF EXISTS alarm_muellart");
            sQLiteDatabase.execSQL("CREATE TABLE alarm_muellart(alarm INTEGER NOT NULL REFERENCES alarm(_id) ON DELETE CASCADE, muellart INTEGER NOT NULL REFERENCES muellart(_id) ON DELETE SET NULL);");
            // Copies only the links whose muellart_anzeigen is non-zero.
            sQLiteDatabase.execSQL("INSERT INTO alarm_muellart (alarm, muellart) SELECT alarm._id, muellkalender_muellart.muellart FROM alarm INNER JOIN muellkalender_muellart ON alarm.muellkalender = muellkalender_muellart.muellkalender WHERE muellkalender_muellart.muellart_anzeigen <> 0;");
        }
    }
}
