/*
 * Creates the terminkalender table when upgrading from any version below 7; its ort column
 * references terminort rows.
 */
package app.calendar;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public abstract class TerminkalenderUpgrader {
    /**
     * Matches the three columns the create statement defines.
     */
    public static final String[] terminkalenderColumns = {"_id", "ort", "letzte_aktualisierung"};

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TerminkalenderUpgrader.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion);
        if (oldVersion < 7) {
            db.execSQL("CREATE TABLE terminkalender(_id INTEGER PRIMARY KEY AUTOINCREMENT, ort INTEGER REFERENCES terminort(_id), letzte_aktualisierung INTEGER );");
        }
    }
}
