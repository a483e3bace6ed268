/*
 * Seeds three streets with different gueltig_bis dates, each with its own calendar, and checks
 * which warnings CalendarManager.getExpiringWarnings returns. It then records in the settings that
 * both warnings were shown and expects no warnings at all. The manager reads the database and the
 * informed-sets in MuellkalenderSettings together.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Street data valid until yesterday warns as expired, in 10 days as expiring (under 21), in 30 days not; a read warning stays away. */
@RunWith(RobolectricTestRunner.class)
public class ExpiryWarningTest {
    @Test
    public void warnsOfExpiredAndSoonExpiringCalendarsOnce() {
        Context c = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = Seed.db(c);
        // Dates are milliseconds: yesterday is now - 86400000, and 10 and 30 days ahead are now +
        // 864000000 and now + 2592000000.
        long day = 86400000L, now = System.currentTimeMillis();
        db.execSQL("INSERT INTO ort(_id, name) VALUES (1, 'Altdorf')");
        Object[][] streets = {{"Bergstraße", now - day}, {"Lindenweg", now + 10 * day}, {"Am Markt", now + 30 * day}};
        for (int i = 0; i < streets.length; i++) {
            db.execSQL("INSERT INTO strasse(_id, name, ort, uri_muellarten, uri_muellkalender, gueltig_bis) VALUES (?, ?, 1, 'a', 'k', ?)",
                    new Object[] {i + 1, streets[i][0], streets[i][1]});
            // Each calendar points at its street through strasse = i + 1, matching the _id given
            // to the street just above.
            db.execSQL("INSERT INTO muellkalender(name, ort, strasse) VALUES (?, 1, ?)", new Object[] {streets[i][0], i + 1});
        }
        db.close();
        CalendarManager manager = CalendarManager.getInstance();
        List<String> got = new ArrayList<>();
        // Each result is rendered as name=state. Am Markt, 30 days out, must not appear, and the
        // order follows the streets as they were inserted.
        for (Object o : manager.getExpiringWarnings(c)) got.add(((N.b_2) o).a + "=" + ((N.b_2) o).b);
        assertEquals(List.of("Bergstraße=IST_ABGELAUFEN", "Lindenweg=LAEUFT_BALD_AB"), got);
        // The sets hold the calendar names already warned about, one for expired calendars and one
        // for calendars about to expire.
        c.getSharedPreferences("MuellkalenderSettings", 0).edit()
                .putStringSet("informiertUeberAbgelaufeneKalender", Set.of("Bergstraße"))
                .putStringSet("informiertUeberAblaufendeKalender", Set.of("Lindenweg")).commit();
        // With both warnings marked as shown, the method returns null, not an empty list.
        assertNull(manager.getExpiringWarnings(c));
    }
}
