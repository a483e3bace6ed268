/*
 * The first test builds a calendar with Stub.newCalendar and then checks three outputs in turn:
 * the texts on the calendar screen, the reminders read back from CalendarManager after a cache
 * reset, and the last registration POST that WebServiceStub received. The second test checks only
 * the town list filter on OrtAuswahlActivity.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.OrtAuswahlActivity;
import de.privano.muellkalender.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A new waste calendar through the screens (town, street, waste types, two reminders each with its own
 * types, Done): the calendar screen shows the stand-in's pickups of the ticked types only, the reminders are
 * stored with their types, and their registration reaches the stand-in with the push token.
 */
@RunWith(RobolectricTestRunner.class)
public class TownPickerTest {
    @Test
    public void newCalendarShowsItsPickupsAndRegistersItsReminders() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Stub.start(c);
        MainActivity main = Stub.newCalendar(c, screen -> {
            Stub.tapType(screen, 0, "Residual waste");
            ArrayList<View> box = new ArrayList<>();
            screen.findViewById(R.id.list).findViewsWithText(box, "Residual waste", View.FIND_VIEWS_WITH_TEXT);
            // Reads the tint of the box's button in the checked state, with 0 as the fallback, and
            // compares it with checkbox_checked.
            assertEquals(c.getColor(R.color.checkbox_checked),
                    ((CompoundButton) box.get(0)).getButtonTintList().getColorForState(new int[] {android.R.attr.state_checked}, 0));
            Stub.click(screen, R.string.erinnerung_hinzufuegen);
            Stub.tapType(screen, 1, "Organic waste");
        }, "Paper", "Recycling bag");

        String shown = Stub.calendarTexts(main);
        assertTrue(shown, shown.contains("Restmüll") && shown.contains("Biotonne"));
        assertFalse(shown, shown.contains("Papiertonne") || shown.contains("Gelber Sack"));

        // Clears the caches, so getAllEntries reads the reminders back from the database instead
        // of returning the objects the screens left in memory.
        Stub.reset(c);
        List<PickupReminder> stored = ((WasteCalendar) CalendarManager.getInstance().getAllEntries(c).get(0)).alarms;
        assertEquals(2, stored.size());
        // The stored order puts the reminder with the single type Biotonne first, and the Restmüll
        // one second.
        assertEquals("Biotonne", ((CategoryEntry) stored.get(0).entries.get(0)).code);
        assertEquals(1, stored.get(0).entries.size());
        assertEquals("Restmüll", ((CategoryEntry) stored.get(1).entries.get(0)).code);

        // Registration happens asynchronously after Done, and the wait ends at the first post to
        // erinnerungen.
        assertTrue(Stub.await(() -> server.WebServiceStub.posts().stream().anyMatch(p -> p.path().equals("erinnerungen"))));
        // reduce keeps the last matching post, which is the latest registration.
        String registration = server.WebServiceStub.posts().stream().filter(p -> p.path().equals("erinnerungen")).reduce((a, b) -> b).get().body();
        // The body must carry a non-empty token and, in this order, one reminder with only
        // biomuell and one with only restmuell.
        assertTrue(registration, registration.matches(".*\"token\":\"[^\"]+\".*\"muellarten\":\\[\"biomuell\"\\].*\"muellarten\":\\[\"restmuell\"\\].*"));
    }

    /** Typing into the town field narrows the list to the towns whose name holds the text. */
    @Test
    public void typingNarrowsTheTowns() throws Exception {
        Stub.start(RuntimeEnvironment.getApplication());
        OrtAuswahlActivity activity = Robolectric.setupActivity(OrtAuswahlActivity.class);
        ListView list = activity.findViewById(R.id.ort_list);
        // The unfiltered list holds two towns, and waiting for that count keeps the typing from
        // racing the load.
        Stub.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        ((EditText) activity.findViewById(R.id.txtOrtAuswahl)).setText("neu");
        // "neu" must match Neudorf despite its capital N, so the match ignores case, and it must
        // leave only that one town.
        Stub.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("Neudorf", list.getAdapter().getItem(0).toString());
    }
}
