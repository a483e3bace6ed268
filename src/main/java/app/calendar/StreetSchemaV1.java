/*
 * Column names of the first street table schema; its upgrade step only logs the version change and
 * alters nothing.
 */
package app.calendar;

import android.util.Log;

// Schema der Datenbank:
public abstract class StreetSchemaV1 {
   // tabellenfelder
   public static final String[] allColumns = {
         "_id", "name", "uri_strassen", "uri_muellarten", "uri_muellkalender" };

   public static void upgrade (final int oldVersion, final int newVersion) {
      Log.w (StreetSchemaV1.class.getName ( ),
                  "Upgrading database from version " + oldVersion + " to "
                        + newVersion
            );
   }
}
