/*
 * Writes rows straight into the app's SQLite tables through MuellkalenderDatabaseHelper, without
 * the app's save code, and computes local times in milliseconds relative to today. db resets the
 * app's caches first, so the singletons read these rows instead of data cached by another test.
 */
package app.calendar;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Calendar;

/** Test support: rows of a saved waste calendar in the app's database, and local times relative to today. */
final class Seed {
    /** Today plus days, at hour:minute in the default zone. */
    static long at(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // The day moves before the time fields are set, so at(1, 0, 0) on a month's last day rolls
        // into the next month and the clock fields are then overwritten.
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The app's database, after resetting the app's caches. */
    static SQLiteDatabase db(Context context) {
        Stub.reset(context);
        // Opening the database writable lets the helper create the schema when the file is new.
        return new MuellkalenderDatabaseHelper(context, "muellkalender.db", null, 9).getWritableDatabase();
    }

    /** Calendar 1 "Altdorf" showing waste types 1 rest and 2 bio, with the given pickups {date, type}. */
    static SQLiteDatabase wasteCalendar(Context context, long[]... pickups) {
        SQLiteDatabase db = db(context);
        db.execSQL("INSERT INTO ort(_id, name) VALUES (1, 'Altdorf')");
        db.execSQL("INSERT INTO muellart(_id, muellart_id, name_de, name_en) VALUES (1, 'restmuell', 'Restmüll', 'Residual waste'), (2, 'biomuell', 'Biotonne', 'Organic waste')");
        db.execSQL("INSERT INTO muellkalender(_id, name, ort) VALUES (1, 'Altdorf', 1)");
        db.execSQL("INSERT INTO muellkalender_muellart VALUES (1, 1, 1), (1, 2, 1)");
        // Each pickup is {date in milliseconds, muellart id}, and bound parameters pass the long
        // values unchanged.
        for (long[] p : pickups) db.execSQL("INSERT INTO muellabfuhrtermin(muellkalender, date, muellart) VALUES (1, ?, ?)", new Object[] {p[0], p[1]});
        return db;
    }

    /** An alarm of calendar 1 for waste type 1. */
    static void alarm(SQLiteDatabase db, int id, long time, int daysBefore, boolean active) {
        db.execSQL("INSERT INTO alarm(_id, muellkalender, time, daysbefore, active) VALUES (?, 1, ?, ?, ?)", new Object[] {id, time, daysBefore, active ? 1 : 0});
        // Every seeded alarm covers waste type 1 only.
        db.execSQL("INSERT INTO alarm_muellart VALUES (?, 1)", new Object[] {id});
    }
}
