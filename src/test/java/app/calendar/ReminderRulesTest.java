/*
 * Checks one saved calendar in two ways: the local reminder times AlarmScheduler computes, and the
 * VALARM triggers CalendarIcsUtils writes into the ics file it shares from the cache.
 */
package app.calendar;

import static app.calendar.SavedCalendar.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import app.calendar.export.CalendarIcsUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reminder's time from days-before and time of day: as the local alarm's trigger and as the exported VALARM. */
@RunWith(RobolectricTestRunner.class)
public class ReminderRulesTest {
    static SavedCalendar calendar(Application c) {
        // Rest waste in 10 days: reminders on the day at 07:15, the day before at 18:00, three days before at 18:30;
        // a disabled one, and none for bio waste in 11 days.
        SavedCalendar cal = new SavedCalendar("http://127.0.0.1:1/");
        return cal.pickup(10, cal.rest).pickup(11, cal.bio)
                .alarm(0, 7, 15, true).alarm(1, 18, 0, true).alarm(3, 18, 30, true).alarm(2, 6, 0, false).save(c);
    }

    @Test
    public void reminderFiresDaysBeforeAtTimeOfDay() {
        Application c = RuntimeEnvironment.getApplication();
        calendar(c);
        // Keeps the keys in the map's iteration order, so the comparison below also checks that
        // the times come out in ascending order.
        List<Date> times = new ArrayList<>(AlarmScheduler.getReminderTimes(c).keySet());
        // Each time is the pickup day minus days before, at the reminder's time of day: 10-3=7 at
        // 18:30, 10-1=9 at 18:00 and 10-0=10 at 07:15. The disabled reminder gives no time.
        assertEquals(List.of(at(7, 18, 30), at(9, 18, 0), at(10, 7, 15)), times);
    }

    @Test
    public void exportedAlarmsCountFromThePickupDaysStart() throws Exception {
        Application c = RuntimeEnvironment.getApplication();
        calendar(c);
        Activity activity = Robolectric.setupActivity(Activity.class);
        CalendarIcsUtils.shareCalendarFile(activity);
        String ics = new String(Files.readAllBytes(new File(c.getCacheDir(), "export/muellkalender.ics").toPath()), StandardCharsets.UTF_8);
        // Triggers count from 00:00 of the pickup day. 07:15 on the day gives +7h15m, 18:00 one
        // day before gives -6h, and 18:30 three days before gives -(72h-18.5h), which is -2 days
        // 5h30m.
        assertTrue(ics, ics.contains("TRIGGER:+PT7H15M\r\n"));
        assertTrue(ics, ics.contains("TRIGGER:-PT6H0M\r\n"));
        assertTrue(ics, ics.contains("TRIGGER:-P2DT5H30M\r\n"));
        // Three VALARM blocks split the text into four pieces, so the disabled reminder exports
        // nothing.
        assertEquals(ics, 4, ics.split("BEGIN:VALARM").length);
    }
}
