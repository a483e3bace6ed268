/*
 * Builds a WasteCalendar in memory with chained pickup and alarm calls, then stores it through
 * CalendarManager.saveToDb, so tests start from data saved the way the app saves it. All times
 * come from Seed.at and are relative to today's local date. await pumps the main looper like
 * Stub.await, with half its limit.
 */
package app.calendar;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Test support: the stand-in's town Altdorf saved as a waste calendar through the app's own save path. */
final class SavedCalendar {
    final CategoryEntry rest = new CategoryEntry("restmuell", "Restmüll", "Residual waste", true, null);
    final CategoryEntry bio = new CategoryEntry("biomuell", "Biotonne", "Organic waste", true, null);
    final CategoryEntry paper = new CategoryEntry("papier", "Papiertonne", "Paper", true, null);
    /**
     * Holds the tags, dates and alarms lists that the builder calls append to, and save stores it
     * as it is.
     */
    final WasteCalendar entry;

    /** Altdorf with its links on the stand-in at base, showing rest and bio waste, paper unticked. */
    SavedCalendar(String base) {
        String town = base + "orte/altdorf/";
        entry = new WasteCalendar(new AuswahlData("Altdorf", town + "strassen", town + "muellarten", town + "termine"), null);
        entry.tags = new ArrayList<>(List.of(new SelectionState(rest, true), new SelectionState(bio, true), new SelectionState(paper, false)));
        entry.alarms = new ArrayList<>();
        entry.dates = new ArrayList<>();
    }

    SavedCalendar pickup(int days, CategoryEntry type) {
        // Each pickup falls at 00:00 of the day days from today, and reminder times and exported
        // triggers count from that point.
        entry.dates.add(new CollectionEvent(at(days, 0, 0), null, type, entry.source, null));
        return this;
    }

    /** A reminder days before a pickup of rest waste, at hour:minute. */
    SavedCalendar alarm(int daysBefore, int hour, int minute, boolean active) {
        // Only the time of day of this date counts; the day offset goes into kind. Every reminder
        // covers rest waste only.
        PickupReminder alarm = new PickupReminder(at(0, hour, minute), new ArrayList<>(List.of(rest)));
        alarm.kind = daysBefore;
        alarm.enabled = active;
        entry.alarms.add(alarm);
        return this;
    }

    SavedCalendar save(Context context) {
        // A false return becomes an error, so a test never goes on with an unsaved calendar.
        if (!CalendarManager.getInstance().saveToDb(entry, context, true)) throw new AssertionError("not saved");
        return this;
    }

    /** Today plus days, at hour:minute. */
    static Date at(int days, int hour, int minute) {
        return new Date(Seed.at(days, hour, minute));
    }


    /** Runs the main looper (loopj delivers there) until done, for at most 10 s. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms sleeps make the 10 s limit. The result is a last check, so a timeout
        // returns false instead of throwing.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }
}
