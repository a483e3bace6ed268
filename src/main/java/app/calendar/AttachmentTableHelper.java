package app.calendar;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

// provides the column list and the table creation SQL
public abstract class AttachmentTableHelper
{
	public static final String[] columns = new String[] {
		"_id",
		"erstelldatum",
		"uri"
	};
	/**
	 * Creates the attachment table only when upgrading from a version below 9; later upgrades
	 * leave it unchanged.
	 */
	public static void upgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		Log.w(AttachmentTableHelper.class.getName(), "Upgrading table from version " + oldVersion + " to " + newVersion); // NON-NLS

		// Attachment rows are deleted with their message via ON DELETE CASCADE, which SQLite
		// enforces only when foreign keys are enabled.
		if (oldVersion < 9) {
			// database table with autoincrement value
			db.execSQL(
				"CREATE TABLE nachricht_anhang(" + //NON-NLS
				"_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " + //NON-NLS
				"nachricht INTEGER NOT NULL REFERENCES nachricht(_id) ON DELETE CASCADE, " + //NON-NLS
				"erstelldatum INTEGER NOT NULL, " + //NON-NLS
				"uri TEXT NOT NULL" + //NON-NLS
				");"
			);
		}
	}
}
