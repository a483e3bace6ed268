/*
 * End-to-end Robolectric test of the appointment flow against Stub. It fetches the category, opens
 * the town picker from a plain host activity, clicks the first of two stops and confirms the
 * reminder screen. It then reads the results straight from SQLite. Each step takes the next
 * activity from the Intent the previous one started, so the steps must run in this order.
 */
package app.calendar;

import de.privano.muellkalender.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import de.privano.muellkalender.MuellInfoTerminAlarmSetupActivity;
import de.privano.muellkalender.MuellInfoTerminOrtAuswahlActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Picking a stop of an appointment category and confirming the default reminder saves the calendar and its reminder. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentCalendarTest {
    @Test
    public void pickStopConfirmReminderSavesCalendar() throws Exception {
        Application c = RuntimeEnvironment.getApplication();
        Stub.start(c);
        Stub.Got got = new Stub.Got();
        WebService.fetchIfModified(true, "<BASEURI>termine/umweltmobil", got, null, c);
        android.app.Activity host = Robolectric.setupActivity(android.app.Activity.class);
        // got.await() is cast to EventInfo, so the fetch must deliver one before the picker can
        // open.
        AppRegistry.getInstance().openTownPicker((EventInfo) got.await(), host);
        Intent open = shadowOf(host).getNextStartedActivity();
        MuellInfoTerminOrtAuswahlActivity picker = Robolectric.buildActivity(MuellInfoTerminOrtAuswahlActivity.class, open).setup().get();
        ListView stops = picker.findViewById(R.id.ort_termine_list);
        // The adapter fills asynchronously, so the test waits until exactly the two stops are
        // listed before clicking position 0.
        Stub.await(() -> stops.getAdapter() != null && stops.getAdapter().getCount() == 2);
        stops.performItemClick(null, 0, 0);
        Intent next = shadowOf(picker).getNextStartedActivity();
        MuellInfoTerminAlarmSetupActivity setup = Robolectric.buildActivity(MuellInfoTerminAlarmSetupActivity.class, next).setup().get();
        setup.onBtnFinishClick(null);

        // A new helper on "muellkalender.db" at version 9 reads the rows the flow saved.
        SQLiteDatabase db = new MuellkalenderDatabaseHelper(c, "muellkalender.db", null, 9).getReadableDatabase();
        // Joining the four columns with '|' checks the stop name, street, stop id and type id of
        // the saved calendar in one query.
        assertEquals("Altdorf|Am Markt|altdorf-markt|umweltmobil", DatabaseUtils.stringForQuery(db,
                "SELECT name || '|' || strasse || '|' || ort_kennung || '|' || typ_kennung FROM terminort JOIN terminkalender ON terminkalender.ort = terminort._id", null));
        // The category's standard preset, the day before, at a time from the app's reminder range (e.g. "17-19").
        assertEquals(1, DatabaseUtils.longForQuery(db, "SELECT daysbefore FROM terminalarm", null));
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(DatabaseUtils.longForQuery(db, "SELECT time FROM terminalarm", null));
        // Example: a range "16-20" splits into 16 and 20, and the saved hour must then lie in
        // 16..20 inclusive.
        String[] range = c.getString(R.string.erinnerung_uhrzeit_bereich).split("-");
        int hour = time.get(Calendar.HOUR_OF_DAY);
        assertTrue(hour + " in " + range[0] + "-" + range[1], hour >= Integer.parseInt(range[0]) && hour <= Integer.parseInt(range[1]));
    }
}
