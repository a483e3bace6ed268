/*
 * Holds the column names of the calendar-to-waste-type link table and logs a warning when the
 * database is upgraded.
 */
package app.calendar;

import android.util.Log;

public abstract class MuellartUpgrade {

  public static final String[] muellkalenderColumns = new String[] { "muellkalender", "muellart", "muellart_anzeigen" };

	public static void logUpgrade(int oldVersion, int newVersion) {
    Log.w(MuellartUpgrade.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion);
	}
}
