/*
 * Two Robolectric tests share datesScreen, which starts Stub, seeds one waste calendar and one
 * appointment calendar, and opens the calendars section from the toolbar. listsSavedCalendars
 * checks the rows of that list. plusMenuEntriesOpenTheirPickers clicks each entry of the floating
 * button's popup, then completes the flow of the last one. Stub.await is used wherever data loads
 * asynchronously.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.Menu;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.MuellInfoTerminAlarmSetupActivity;
import de.privano.muellkalender.MuellInfoTerminOrtAuswahlActivity;
import de.privano.muellkalender.OrtAuswahlActivity;
import de.privano.muellkalender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The calendar screen's "Manage calendars" menu item opens the calendars section, which lists the saved waste
 * calendar and then the saved appointment calendar under its type's name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsScreenTest {
    @Test
    public void listsSavedCalendars() throws Exception {
        MainActivity activity = datesScreen(RuntimeEnvironment.getApplication());
        ListView list = activity.findViewById(R.id.listView1);
        // Exactly two rows, one per seeded calendar.
        assertEquals(2, list.getAdapter().getCount());
        // The texts of both rows are joined, so the check passes whichever row shows which
        // calendar.
        String rows = Stub.texts(list.getAdapter().getView(0, null, list)) + Stub.texts(list.getAdapter().getView(1, null, list));
        // "Umweltmobil" comes from the seeded typ_bezeichnung_de of stop 1.
        assertTrue(rows, rows.contains("Altdorf") && rows.contains("Neudorf") && rows.contains("Umweltmobil"));
    }

    /** From the Dates screen: each entry of the + menu opens its picker; a Grünschnittsammlung stop saved from there shows its dates. */
    @Test
    public void plusMenuEntriesOpenTheirPickers() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        MainActivity activity = datesScreen(c);
        AppointmentListFragment dates = (AppointmentListFragment) activity.y().B(R.id.fragment_container);
        // Waits until menuItems holds two entries before the popup is opened.
        Stub.await(() -> dates.menuItems != null && dates.menuItems.size() == 2);
        StringBuilder opened = new StringBuilder();
        Intent open = null;
        // Each pass reopens the popup and records "title>started activity class|". Example:
        // "Umweltmobil>" followed by MuellInfoTerminOrtAuswahlActivity's name and "|".
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.fab).performClick();
            Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
            menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            // After the loop, open holds the last pass's Intent, the Grünschnittsammlung picker,
            // which the second half of the test uses.
            open = shadowOf(activity).getNextStartedActivity();
            opened.append(menu.getItem(i).getTitle()).append('>').append(open.getComponent().getClassName()).append('|');
        }
        assertEquals(c.getString(R.string.alarm_title_custom) + ">" + OrtAuswahlActivity.class.getName()
                + "|Umweltmobil>" + MuellInfoTerminOrtAuswahlActivity.class.getName()
                + "|Grünschnittsammlung>" + MuellInfoTerminOrtAuswahlActivity.class.getName() + "|", opened.toString());

        MuellInfoTerminOrtAuswahlActivity picker = Robolectric.buildActivity(MuellInfoTerminOrtAuswahlActivity.class, open).setup().get();
        // Its only stop (Am Sportplatz) opens the reminder setup at once.
        Stub.await(() -> shadowOf(picker).peekNextStartedActivity() != null);
        // Confirming with a null view saves the calendar and its reminder, as in
        // AppointmentCalendarTest.
        Robolectric.buildActivity(MuellInfoTerminAlarmSetupActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get().onBtnFinishClick(null);
        SQLiteDatabase db = new MuellkalenderDatabaseHelper(c, "muellkalender.db", null, 9).getReadableDatabase();
        String query = "SELECT count(*) FROM terminort JOIN terminkalender ON terminkalender.ort = terminort._id WHERE ort_kennung = 'altdorf-sportplatz'";
        // The save may finish after the click returns, so the test waits until exactly one
        // calendar for stop id altdorf-sportplatz exists.
        assertTrue(Stub.await(() -> DatabaseUtils.longForQuery(db, query, null) == 1));
        // Back on the calendar section, the refresh fetches the new calendar's dates, which the calendar shows.
        activity.openSection(0);
        assertTrue(Stub.await(() -> Stub.calendarTexts(activity).contains("Am Sportplatz")));
    }

    /** The Dates screen over a saved waste calendar (Altdorf) and a saved appointment calendar (Neudorf). */
    private static MainActivity datesScreen(Context c) throws Exception {
        Stub.start(c);
        // commit, not apply, writes the flag before the activity below reads the settings.
        c.getSharedPreferences("MuellkalenderSettings", 0).edit().putBoolean("greetingShown", true).commit();
        SQLiteDatabase db = Seed.wasteCalendar(c);
        // Stop 1 carries German and English type names and the address of its dates.
        db.execSQL("INSERT INTO terminort(_id, name, strasse, ort_kennung, typ_kennung, typ_bezeichnung_de, typ_bezeichnung_en, uri_termine)"
                + " VALUES (1, 'Neudorf', 'Kirchplatz', 'neudorf-kirche', 'umweltmobil', 'Umweltmobil', 'Mobile collection', '<BASEURI>termine/umweltmobil/orte/neudorf-kirche')");
        // Calendar 1 refers to stop 1 through ort, the column the tests' joins use.
        db.execSQL("INSERT INTO terminkalender(_id, ort) VALUES (1, 1)");
        // Closed before MainActivity starts, so the app opens the database itself.
        db.close();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Checks that the item with id action_messages carries the manage-calendars title before
        // clicking it.
        assertEquals(c.getString(R.string.menu_kalender_verwalten), ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_messages).getTitle().toString());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_messages));
        // Runs the main looper's pending tasks so the calendars section is in place before the
        // tests read its views.
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
