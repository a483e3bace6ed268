/*
 * Keeps small, capped histories of timestamps under string keys in one private preferences file
 * and reads them back as dates or date pairs, newest first. Entries are either plain epoch millis
 * or "millis:rest"; every reader parses the part before the first colon as millis. It also gathers
 * device facts and the calendar JSON, and holds one database upgrade step.
 */
package app.calendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

import util.Pair;

/**
 * Timestamps kept for the feedback diagnostics, one string set per key in the diagnostics
 * preferences (at most 10 entries, newest kept), and the database step that creates the
 * terminalarm table.
 */
public abstract class AlarmDiagnostics {

    public static void recordNow(Context context, String key) {
        // Stores plain epoch millis, with no colon.
        append(context, key, String.valueOf(new Date().getTime()));
    }

    /**
     * Same effect as recordNow, as is logEvent below.
     */
    public static void saveDates(Context context, String key) {
        recordNow(context, key);
    }

    public static void logEvent(Context context, String key) {
        recordNow(context, key);
    }

    /**
     * Appends the pair (now, date).
     */
    public static void recordTime(Date date, String key, Context context) {
        // Example: now 5000 and date 9000 give the entry "5000:9000".
        append(context, key, new Date().getTime() + ":" + date.getTime());
    }

    /**
     * Static synchronized, so all appends in the process share the class lock and no
     * read-modify-write overwrites another.
     */
    public static synchronized void append(Context context, String key, String entry) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("de.privano.muelltippsapp.lkkl.DiagnosticInfo", Context.MODE_PRIVATE);
        // A copy, so the stored set is only replaced, never changed in place.
        ArrayList<String> entries = new ArrayList<>(prefs.getStringSet(key, new HashSet<String>()));
        // Entries start with epoch millis; the oldest go once there are more than 10.
        Collections.sort(entries, (a, b) -> Long.compare(Long.parseLong(a.split(":")[0]), Long.parseLong(b.split(":")[0])));
        // The new entry goes last and counts as newest without being compared.
        entries.add(entry);
        // With 10 stored, the add makes 11 and index 0, the oldest, is dropped.
        while (entries.size() > 10) {
            entries.remove(0);
        }
        // Stored back as a set, so two equal entries collapse into one.
        prefs.edit().putStringSet(key, new HashSet<String>(entries)).apply();
    }

    public static Set<String> load(Context context, String key) {
        if (context == null) {
            return null;
        }
        // Null when the key was never written.
        return context.getSharedPreferences("de.privano.muelltippsapp.lkkl.DiagnosticInfo", Context.MODE_PRIVATE).getStringSet(key, null);
    }

    /**
     * Newest first; null when nothing is stored.
     */
    public static List<Date> loadDates(Context context, String key) {
        Set<String> entries = load(context, key);
        if (entries == null) {
            return null;
        }
        ArrayList<Date> dates = new ArrayList<>();
        for (String entry : entries) {
            // Only the part before the first colon counts, so pair entries give their first time.
            dates.add(new Date(Long.parseLong(entry.split(":")[0])));
        }
        Collections.sort(dates, Collections.reverseOrder());
        return dates;
    }

    /**
     * Pairs of (time, second time), newest first.
     */
    public static List<Pair> loadDatePairs(Context context, String key) {
        Set<String> entries = load(context, key);
        if (entries == null) {
            return null;
        }
        ArrayList<Pair> pairs = new ArrayList<>();
        for (String entry : entries) {
            String[] parts = entry.split(":", 2);
            pairs.add(new Pair(new Date(Long.parseLong(parts[0])), new Date(Long.parseLong(parts[1]))));
        }
        // Sorted on the first date, descending.
        Collections.sort(pairs, (a, b) -> ((Date) b.key).compareTo((Date) a.key));
        return pairs;
    }

    /**
     * Pairs of (time, cause) that FcmManager.recordDiagnostic stores, newest first.
     */
    public static List<Pair> loadInvalidatedAlarms(Context context) {
        Set<String> entries = load(context, "invalidatedAlarmRegistrationTimes");
        if (entries == null) {
            return null;
        }
        ArrayList<Pair> pairs = new ArrayList<>();
        for (String entry : entries) {
            // Limit 2 keeps any further colons inside the cause; an entry without a colon gets an
            // empty cause.
            String[] parts = entry.split(":", 2);
            pairs.add(new Pair(new Date(Long.parseLong(parts[0])), parts.length > 1 ? parts[1] : ""));
        }
        Collections.sort(pairs, (a, b) -> ((Date) b.key).compareTo((Date) a.key));
        return pairs;
    }

    /**
     * Four label and value pairs describing the device and its Android build.
     */
    public static ArrayList<Pair> buildDeviceInfo() {
        ArrayList<Pair> info = new ArrayList<>();
        info.add(new Pair("Manufacturer", Build.MANUFACTURER));
        info.add(new Pair("Model", Build.MODEL));
        info.add(new Pair("Android", Build.VERSION.RELEASE));
        info.add(new Pair("SDK", String.valueOf(Build.VERSION.SDK_INT)));
        return info;
    }

    /**
     * The calendars with their active alarms, as sent with the reminder registration.
     */
    public static JSONArray buildDiagnosticJson(Context context) {
        return CalendarManager.getInstance().getEntriesAsJson(context);
    }

    /**
     * Versions below 7 get the table created; newVersion is only logged.
     */
    public static void upgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(AlarmDiagnostics.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion);
        // Only databases older than 7 get the table; its kalender column is declared to reference
        // terminkalender with ON DELETE CASCADE, tying alarm rows to their calendar row.
        if (oldVersion < 7) {
            db.execSQL("CREATE TABLE terminalarm(_id INTEGER PRIMARY KEY AUTOINCREMENT, kalender INTEGER NOT NULL REFERENCES terminkalender(_id) ON DELETE CASCADE, minutesbefore INTEGER DEFAULT NULL, daysbefore INTEGER DEFAULT NULL, text_de TEXT DEFAULT NULL, text_en TEXT DEFAULT NULL, time INTEGER DEFAULT NULL, active INTEGER);");
        }
    }
}
