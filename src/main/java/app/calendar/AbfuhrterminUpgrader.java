/*
 * Upgrades the muellabfuhrtermin table: only an upgrade from version 1 adds the info_de and
 * info_en text columns, both defaulting to null, and any other old version is just logged.
 */
package app.calendar;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public abstract class AbfuhrterminUpgrader {
    /**
     * Includes info_de and info_en, which exist only after the version 1 upgrade has run.
     */
    public static final String[] muellabfuhrterminColumns = {"_id", "muellkalender", "date", "info_de", "info_en", "muellart"};

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(AbfuhrterminUpgrader.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion);
        if (oldVersion == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("ALTER TABLE ");
            sb.append("muellabfuhrtermin");
            sb.append(" ADD COLUMN info_de TEXT DEFAULT NULL; ");
            // Each column is added by its own execSQL call, since execSQL runs a single SQL
            // statement.
            db.execSQL(sb.toString());
            StringBuilder sb2 = new StringBuilder();
            sb2.append("ALTER TABLE ");
            sb2.append("muellabfuhrtermin");
            sb2.append(" ADD COLUMN info_en TEXT DEFAULT NULL;");
            db.execSQL(sb2.toString());
        }
    }
}
