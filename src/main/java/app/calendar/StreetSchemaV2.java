/*
 * Column names of the extended street table, and the step that brings older databases up to it.
 */
package app.calendar;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public abstract class StreetSchemaV2 {
   // tabellenfelder
   public static final String[] allColumns = {
         "_id", "name", "ort", "uri_muellarten",
         "uri_muellkalender", "gueltig_ab", "gueltig_bis",
         "hinweis_de", "hinweis_en", "letzte_aktualisierung"
   };

   /**
    * For version 4 or lower, adds the five validity, note and update-time columns to table
    * strasse, each defaulting to NULL so existing rows need no values; higher versions are only
    * logged. SQLite adds one column per ALTER TABLE statement and rejects a column that already
    * exists, so this must run only once per database.
    */
   public static void upgrade (
         final SQLiteDatabase database,
         final int oldVersion, final int newVersion ) {
      Log.w ( StreetSchemaV2.class.getName ( ),
            "Upgrading database from version " + oldVersion + " to " + newVersion
      );
      if (oldVersion <= 4) {
         database.execSQL(
               "ALTER TABLE strasse ADD COLUMN gueltig_ab INTEGER DEFAULT NULL; " );
         database.execSQL(
               "ALTER TABLE strasse ADD COLUMN gueltig_bis INTEGER DEFAULT NULL; " );
         database.execSQL(
               "ALTER TABLE strasse ADD COLUMN hinweis_de TEXT DEFAULT NULL; " );
         database.execSQL(
               "ALTER TABLE strasse ADD COLUMN hinweis_en TEXT DEFAULT NULL; " );
         database.execSQL(
               "ALTER TABLE strasse ADD COLUMN letzte_aktualisierung INTEGER DEFAULT NULL; " );
      }
   }

}
