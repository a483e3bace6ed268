/*
 * Lists the message table's column names and creates that table with two indexes when upgrading
 * from a schema version below 9; from version 9 on, the upgrade only logs.
 */
package app.calendar;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

// provides the column list and the table creation SQL
public abstract class MessageTableHelper
{
	/**
	 * Names match the columns created below.
	 */
	public static final String[] columns = new String[] {
		"_id",
		"bezeichnung_de",
		"bezeichnung_en",
		"daten",
		"text",
		"url",
		"erstellt",
		"gesendet"
	};
	public static void upgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		Log.w(MessageTableHelper.class.getName(), "Upgrading table from version " + oldVersion + " to " + newVersion); // NON-NLS

		if (oldVersion < 9) {
			db.execSQL(
				"CREATE TABLE nachricht(" + //NON-NLS
				"_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " + //NON-NLS
				"bezeichnung_de TEXT DEFAULT NULL, " + //NON-NLS
				"bezeichnung_en TEXT DEFAULT NULL, " + //NON-NLS
				"daten TEXT NOT NULL, " + //NON-NLS
				"text TEXT NOT NULL, " + //NON-NLS
				"url TEXT NOT NULL, " + //NON-NLS
				"erstellt INTEGER NOT NULL, " + //NON-NLS
				"gesendet INTEGER DEFAULT NULL" + //NON-NLS
				");"
			);

			// One index on erstellt and one on gesendet let queries sort or filter by either
			// column without a full scan.
			db.execSQL(
				"CREATE INDEX IDX_NachrichtErstelldatum" + //NON-NLS
				" ON nachricht(erstellt);" //NON-NLS
			);

			db.execSQL(
				"CREATE INDEX IDX_NachrichtSendedatum" + //NON-NLS
				" ON nachricht(gesendet);" //NON-NLS
			);
		}
	}
}
