/*
 * Brings the muellkalender table of an older database up to date by adding two timestamp columns
 * and clearing one, each step gated by the old version.
 */
package app.calendar;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public abstract class MuellkalenderUpgrade {

	public static final String[] muellkalenderColumns = new String[] { "_id", "name", "ort", "strasse", "letzte_aktualisierung", "letzte_aktualisierung_muellarten" };

	public static void upgradeMuellkalender(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(MuellkalenderUpgrade.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion);
		// The thresholds are cumulative: from version 3 only the reset and the second new column
		// apply, and from version 8 on nothing runs.
		if (oldVersion <= 2) {
			db.execSQL("ALTER TABLE muellkalender ADD COLUMN letzte_aktualisierung INTEGER DEFAULT NULL; ");
		}
		if (oldVersion <= 5) {
			db.execSQL("UPDATE muellkalender SET letzte_aktualisierung = NULL; ");
		}

		if (oldVersion <= 7) {
			db.execSQL("ALTER TABLE muellkalender ADD COLUMN letzte_aktualisierung_muellarten INTEGER DEFAULT NULL; ");
		}
	}
}
