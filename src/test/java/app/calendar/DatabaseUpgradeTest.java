/*
 * Checks that MuellkalenderDatabaseHelper upgrades old databases to the same schema as a fresh
 * version-9 install, while keeping the calendar data. For versions 3 and 8 it builds the version-9
 * schema, then drops tables and columns to imitate the older layout, inserts one calendar with
 * types and an alarm, and stamps the old version number. Reopening the database through the helper
 * runs the upgrade. schema() flattens both databases to comparable strings, and rows() reads
 * single columns back.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An older database reaches the schema a new install gets, keeping its calendars. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUpgradeTest {
    /**
     * Each row becomes its columns joined with "|". A NULL column appends as the text "null", so a
     * null name beside 1000 reads "null|1000".
     */
    static List<String> rows(SQLiteDatabase db, String sql) {
        List<String> out = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) sb.append(i > 0 ? "|" : "").append(c.getString(i));
                out.add(sb.toString());
            }
        }
        return out;
    }

    static List<String> schema(SQLiteDatabase db) {
        List<String> out = new ArrayList<>();
        // Tables and indexes are sorted by name, and SQLite's internal ones are left out, so the
        // comparison does not depend on creation order.
        for (String t : rows(db, "SELECT name FROM sqlite_master WHERE type IN ('table','index') AND name NOT LIKE 'sqlite_%' ORDER BY name")) {
            out.add(t + rows(db, "SELECT name FROM pragma_table_info('" + t + "')") + rows(db, "SELECT name FROM pragma_index_info('" + t + "')"));
        }
        return out;
    }

    @Test
    public void upgradeFromVersion3And8ReachesTheNewSchema() {
        Context c = RuntimeEnvironment.getApplication();
        // An in-memory database (null path) holds the reference schema, built by onCreate for
        // version 9.
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        new MuellkalenderDatabaseHelper(c, null, null, 9).onCreate(fresh);
        for (int version : new int[] {3, 8}) {
            String name = "v" + version + ".db";
            SQLiteDatabase old = c.openOrCreateDatabase(name, 0, null);
            new MuellkalenderDatabaseHelper(c, name, null, 9).onCreate(old);
            // The message tables are dropped for both versions, so the upgrade has to create them.
            old.execSQL("DROP TABLE nachricht_anhang");
            old.execSQL("DROP TABLE nachricht");
            // Versions below 7 also lose the appointment tables and the update columns, so the
            // upgrade has to add those back.
            if (version < 7) {
                for (String t : new String[] {"termin", "terminalarm", "terminkalender", "terminort"}) old.execSQL("DROP TABLE " + t);
                old.execSQL("ALTER TABLE muellkalender DROP COLUMN letzte_aktualisierung_muellarten");
                for (String col : new String[] {"gueltig_ab", "gueltig_bis", "hinweis_de", "hinweis_en", "letzte_aktualisierung"})
                    old.execSQL("ALTER TABLE strasse DROP COLUMN " + col);
            }
            old.execSQL("INSERT INTO ort(_id, name) VALUES (1, 'Altdorf')");
            old.execSQL("INSERT INTO muellart(_id, muellart_id, name_de, name_en) VALUES (1, 'rest', 'Restmüll', 'Residual'), (2, 'bio', 'Bio', 'Organic')");
            old.execSQL("INSERT INTO muellkalender(_id, name, ort, letzte_aktualisierung) VALUES (1, 'Altdorf', 1, 1000)");
            // Calendar 1 links type 1 with the flag 1 and type 2 with the flag 0. The version-3
            // check below relies on this difference.
            old.execSQL("INSERT INTO muellkalender_muellart VALUES (1, 1, 1), (1, 2, 0)");
            old.execSQL("INSERT INTO alarm(_id, muellkalender, time, daysbefore, active) VALUES (1, 1, 64800000, 1, 1)");
            old.execSQL("INSERT INTO alarm_muellart VALUES (1, 2)");
            // setVersion stamps the old number, so the helper opened with version 9 calls its
            // upgrade path on getWritableDatabase.
            old.setVersion(version);
            old.close();

            SQLiteDatabase db = new MuellkalenderDatabaseHelper(c, name, null, 9).getWritableDatabase();
            assertEquals(9, db.getVersion());
            assertEquals(schema(fresh), schema(db));
            // Up to version 3 an alarm gets the displayed waste types; up to 5 the calendars count as never updated.
            assertEquals(List.of(version <= 3 ? "1" : "2"), rows(db, "SELECT muellart FROM alarm_muellart"));
            // For version 3 the timestamp 1000 is expected to come back as NULL, read as
            // "Altdorf|null"; for version 8 it stays "Altdorf|1000".
            assertEquals(List.of("Altdorf|" + (version <= 5 ? null : "1000")), rows(db, "SELECT name, letzte_aktualisierung FROM muellkalender"));
            db.close();
        }
        fresh.close();
    }
}
