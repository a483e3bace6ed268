/*
 * Holds a shared four-entry column-name array and a helper that logs a warning naming the old and
 * new database versions.
 */
package app.calendar;

import android.util.Log;

public abstract class DbSchema {

    public static final String[] columns = new String[]{"_id", "muellart_id", "name_de", "name_en"};

    public static void logUpgrade(int oldVersion, int newVersion) {
        Log.w(DbSchema.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion);
    }
}
