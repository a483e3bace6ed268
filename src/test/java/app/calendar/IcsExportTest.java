/*
 * Seeds a database directly with three pickups, two reminders, one appointment and an appointment
 * alarm, then calls CalendarIcsUtils.shareCalendarFile twice. The first call, with no app able to
 * take text/calendar, must show a toast and start nothing. After an activity with a matching
 * filter is registered, the second call shares the file. The cached file is then checked for its
 * pickup days, its reminders and the appointment.
 */
package app.calendar;

import de.privano.muellkalender.R;

import static app.calendar.Seed.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;

import app.calendar.export.CalendarIcsUtils;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The exported calendar holds the coming pickups with their reminders and the appointments with theirs; it is shared with a calendar app, if there is one. */
@RunWith(RobolectricTestRunner.class)
public class IcsExportTest {
    @Test
    public void exportHoldsComingPickupsAppointmentsAndTheirAlarms() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // Each pair is a timestamp and a waste type: types 1 and 2 two and three days ahead, and
        // type 1 again at(-3, …), which is the one the export must leave out.
        SQLiteDatabase db = Seed.wasteCalendar(c, new long[] {at(2, 0, 0), 1}, new long[] {at(3, 0, 0), 2}, new long[] {at(-3, 0, 0), 1});
        // Residual waste: the day before at 18:30; a disabled one three days before.
        Seed.alarm(db, 1, at(0, 18, 30), 1, true);
        // The inactive alarm on type 2 must produce no VALARM at all.
        Seed.alarm(db, 2, at(0, 7, 0), 3, false);
        db.execSQL("INSERT INTO terminort(_id, name, strasse, ort_kennung, typ_kennung, typ_bezeichnung_de, typ_bezeichnung_en, uri_termine)"
                + " VALUES (1, 'Altdorf', 'Am Markt', 'altdorf-markt', 'umweltmobil', 'Umweltmobil', 'Mobile collection', '<BASEURI>termine/umweltmobil')");
        db.execSQL("INSERT INTO terminkalender(_id, ort) VALUES (1, 1)");
        db.execSQL("INSERT INTO termin(kalender, beginn, ende, ort, strasse, ort_kennung) VALUES (1, ?, ?, 'Altdorf', 'Am Markt', 'altdorf-markt')",
                new Object[] {at(5, 9, 0), at(5, 11, 0)});
        // Appointment alarm: 60 minutes before, active, expected as TRIGGER -PT60M.
        db.execSQL("INSERT INTO terminalarm(kalender, minutesbefore, active) VALUES (1, 60, 1)");
        db.close();

        // Without an app that takes the file, a message shows and nothing is started.
        Activity activity = Robolectric.setupActivity(Activity.class);
        CalendarIcsUtils.shareCalendarFile(activity);
        // The toast text is compared with the string resource, so the check holds whatever the
        // locale.
        assertEquals(c.getString(R.string.no_app_found), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With a calendar app, the file is shared with it.
        ComponentName calendarApp = new ComponentName("org.example.calendar", "org.example.calendar.Import");
        IntentFilter takesIcs = new IntentFilter(Intent.ACTION_SEND);
        takesIcs.addCategory(Intent.CATEGORY_DEFAULT);
        takesIcs.addDataType("text/calendar");
        // The component has to exist before a filter can be attached to it; after that,
        // ACTION_SEND of text/calendar resolves to it.
        shadowOf(c.getPackageManager()).addActivityIfNotPresent(calendarApp);
        shadowOf(c.getPackageManager()).addIntentFilterForActivity(calendarApp, takesIcs);
        CalendarIcsUtils.shareCalendarFile(activity);
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/calendar", shared.getType());
        String ics = new String(Files.readAllBytes(new File(c.getCacheDir(), "export/muellkalender.ics").toPath()), "UTF-8");
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        // Pickups are all-day events, so DTEND is the next day's date.
        assertTrue(ics, ics.contains("DTSTART;VALUE=DATE:" + day.format(at(2, 0, 0)) + "\r\nDTEND;VALUE=DATE:" + day.format(at(3, 0, 0))));
        assertTrue(ics, ics.contains("DTSTART;VALUE=DATE:" + day.format(at(3, 0, 0))));
        assertFalse(ics, ics.contains("DTSTART;VALUE=DATE:" + day.format(at(-3, 0, 0))));
        // One reminder: the enabled one, on the residual-waste pickup only.
        assertTrue(ics, ics.contains("TRIGGER:-PT5H30M"));
        // Splitting on BEGIN:VALARM gives 3 pieces, so there are exactly 2 alarms: the
        // residual-waste pickup reminder and the appointment reminder.
        assertEquals(ics, 3, ics.split("BEGIN:VALARM").length);
        assertTrue(ics, ics.contains("SUMMARY:Residual waste"));
        // The appointment, unlike the pickups, has a timed start with a zone identifier.
        assertTrue(ics, ics.contains("DTSTART;TZID=Europe/Berlin:"));
        // An appointment alarm one hour before: an RFC 5545 duration needs the T before minutes.
        assertTrue(ics, ics.contains("TRIGGER:-PT60M"));
    }
}
