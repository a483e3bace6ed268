/*
 * SQLite helper for the calendar database: onCreate builds the full schema for a new database, and
 * onUpgrade runs a fixed chain of upgrade steps against an existing one. The tables cover places,
 * streets, waste types and pickup calendars with their dates and alarms, a second set for event
 * locations, event calendars, events and their alarms, and outgoing messages with attachments.
 * Both methods wrap their statements in one transaction, so a failure part-way rolls back
 * everything done so far instead of keeping a partial schema.
 */
package app.calendar;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class MuellkalenderDatabaseHelper extends SQLiteOpenHelper {
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // setTransactionSuccessful is reached only after the last statement, so an exception rolls
        // back every table created so far; the error is logged and not rethrown.
        try {
            db.beginTransaction();
            db.execSQL("CREATE TABLE ort(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL UNIQUE, uri_muellarten TEXT, uri_muellkalender TEXT, uri_strassen TEXT);");
            // A street name need only be unique within one place, so the same name under two
            // different places is allowed.
            db.execSQL("CREATE TABLE strasse(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, ort INTEGER NOT NULL REFERENCES ort(_id), uri_muellarten TEXT NOT NULL, uri_muellkalender TEXT NOT NULL, gueltig_ab INTEGER DEFAULT NULL, gueltig_bis INTEGER DEFAULT NULL, hinweis_de TEXT DEFAULT NULL, hinweis_en TEXT DEFAULT NULL, letzte_aktualisierung INTEGER DEFAULT NULL,  UNIQUE(name, ort));");
            db.execSQL("CREATE TABLE muellart(_id INTEGER PRIMARY KEY AUTOINCREMENT, muellart_id TEXT NOT NULL UNIQUE, name_de TEXT NOT NULL, name_en TEXT NOT NULL);");
            db.execSQL("CREATE TABLE muellkalender(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, ort INTEGER REFERENCES ort(_id), strasse INTEGER REFERENCES strasse(_id), letzte_aktualisierung INTEGER, letzte_aktualisierung_muellarten INTEGER );");
            // Link table between calendars and waste types with a display flag per pair; deleting
            // a calendar cascades to its link rows.
            db.execSQL("CREATE TABLE muellkalender_muellart(muellkalender INTEGER NOT NULL REFERENCES muellkalender(_id) ON DELETE CASCADE, muellart INTEGER NOT NULL REFERENCES muellart(_id) ON DELETE SET NULL, muellart_anzeigen INTEGER NOT NULL);");
            // Each pickup date belongs to one calendar and one waste type and is deleted with
            // either through ON DELETE CASCADE.
            db.execSQL("CREATE TABLE muellabfuhrtermin(_id INTEGER PRIMARY KEY AUTOINCREMENT, muellkalender INTEGER NOT NULL REFERENCES muellkalender(_id) ON DELETE CASCADE, date INTEGER NOT NULL, info_de TEXT, info_en TEXT, muellart INTEGER NOT NULL REFERENCES muellart(_id) ON DELETE CASCADE);");
            db.execSQL("CREATE TABLE alarm(_id INTEGER PRIMARY KEY AUTOINCREMENT, muellkalender INTEGER NOT NULL REFERENCES muellkalender(_id) ON DELETE CASCADE, time INTEGER NOT NULL, daysbefore INTEGER NOT NULL, active INTEGER);");
            db.execSQL("CREATE TABLE alarm_muellart(alarm INTEGER NOT NULL REFERENCES alarm(_id) ON DELETE CASCADE, muellart INTEGER NOT NULL REFERENCES muellart(_id) ON DELETE SET NULL);");

            // Event locations are unique per pair of place id and type id; because SQLite treats
            // NULLs as distinct in a UNIQUE constraint, rows with a null in either column never
            // collide.
            db.execSQL("CREATE TABLE terminort(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, strasse TEXT, lat REAL, lon REAL, ort_kennung TEXT, typ_kennung TEXT, typ_bezeichnung_de TEXT, typ_bezeichnung_en TEXT, info_de TEXT, info_en TEXT, uri_termine TEXT, letzte_aktualisierung INTEGER DEFAULT NULL,  UNIQUE(ort_kennung, typ_kennung));");
            db.execSQL("CREATE TABLE terminkalender(_id INTEGER PRIMARY KEY AUTOINCREMENT, ort INTEGER REFERENCES terminort(_id), letzte_aktualisierung INTEGER );");
            db.execSQL("CREATE TABLE termin(_id INTEGER PRIMARY KEY AUTOINCREMENT, kalender INTEGER NOT NULL REFERENCES terminkalender(_id) ON DELETE CASCADE, beginn INTEGER NOT NULL, ende INTEGER NOT NULL, ort TEXT, strasse TEXT, lat REAL, lon REAL, ort_kennung TEXT, info_de TEXT, info_en TEXT );");
            db.execSQL("CREATE TABLE terminalarm(_id INTEGER PRIMARY KEY AUTOINCREMENT, kalender INTEGER NOT NULL REFERENCES terminkalender(_id) ON DELETE CASCADE, minutesbefore INTEGER DEFAULT NULL, daysbefore INTEGER DEFAULT NULL, text_de TEXT DEFAULT NULL, text_en TEXT DEFAULT NULL, time INTEGER DEFAULT NULL, active INTEGER);");

            db.execSQL("CREATE TABLE nachricht(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, bezeichnung_de TEXT DEFAULT NULL, bezeichnung_en TEXT DEFAULT NULL, daten TEXT NOT NULL, text TEXT NOT NULL, url TEXT NOT NULL, erstellt INTEGER NOT NULL, gesendet INTEGER DEFAULT NULL);");
            db.execSQL("CREATE INDEX IDX_NachrichtErstelldatum ON nachricht(erstellt);");
            db.execSQL("CREATE INDEX IDX_NachrichtSendedatum ON nachricht(gesendet);");

            // Attachments are deleted together with their message through ON DELETE CASCADE.
            db.execSQL("CREATE TABLE nachricht_anhang(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, nachricht INTEGER NOT NULL REFERENCES nachricht(_id) ON DELETE CASCADE, erstelldatum INTEGER NOT NULL, uri TEXT NOT NULL);");

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Log.e(MuellkalenderDatabaseHelper.class.getName(), "onCreate failed", ex);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.beginTransaction();

            // Each step receives both version numbers, and since all of them run inside this one
            // transaction, an exception in any later step also undoes the changes made by earlier
            // ones.
            DbSchema.logUpgrade(oldVersion, newVersion);
            StreetSchemaV1.upgrade(oldVersion, newVersion);
            StreetSchemaV2.upgrade(db, oldVersion, newVersion);
            MuellkalenderUpgrade.upgradeMuellkalender(db, oldVersion, newVersion);
            MuellartUpgrade.logUpgrade(oldVersion, newVersion);
            AbfuhrterminUpgrader.onUpgrade(db, oldVersion, newVersion);
            ImageUtil.logDatabaseUpgrade(oldVersion, newVersion);
            DatabaseUpgrader.upgradeDatabase(db, oldVersion, newVersion);
            ShortcutSetup.upgradeDatabase(db, oldVersion, newVersion);
            TerminkalenderUpgrader.onUpgrade(db, oldVersion, newVersion);
            XmlWriter.upgradeDatabase(db, oldVersion, newVersion);
            AlarmDiagnostics.upgradeDatabase(db, oldVersion, newVersion);
            MessageTableHelper.upgrade(db, oldVersion, newVersion);
            AttachmentTableHelper.upgrade(db, oldVersion, newVersion);

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            // The failure is logged and rethrown, so the version stays at oldVersion and these
            // upgrade steps run again on the next open.
            Log.e(MuellkalenderDatabaseHelper.class.getName(), "onUpgrade failed", ex);
            throw new RuntimeException("onUpgrade failed", ex);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * SQLiteOpenHelper compares version with the version stored in the database when it is opened,
     * calling onCreate for a new database and onUpgrade when the stored version is lower.
     */
    public MuellkalenderDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
