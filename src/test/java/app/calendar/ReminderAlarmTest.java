/*
 * Builds a calendar through the setup screens with two reminders, then plays the alarm path by
 * hand. The receiver's onReceive must start AlarmHandlerService, and calling onHandleIntent with
 * that same intent runs the handler on the test thread. Notification titles are joined with "|"
 * into one string for the contains checks.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import de.privano.muellkalender.R;
import de.privano.muellkalender.alarm.AlarmHandlerService;
import de.privano.muellkalender.alarm.AlarmReceiver;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Reminders set on the reminder screen: AlarmManager holds the next one; the alarm, fired as the system
 * does, starts the handler, which notifies of the pickup now due, naming its types.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {
    @Test
    public void remindersSetOnScreenNotifyOfTheirPickups() throws Exception {
        Application c = RuntimeEnvironment.getApplication();
        Stub.start(c);
        Calendar due = Calendar.getInstance();
        // Two minutes ago: a reminder at this time of day has already passed today, so the trigger
        // AlarmManager holds next must lie in the future.
        due.add(Calendar.MINUTE, -2);
        // The time the reminder screen offers: the last one confirmed.
        Prefs.putInt(due.get(Calendar.HOUR_OF_DAY), c, "LastConfAlarmHour");
        Prefs.putInt(due.get(Calendar.MINUTE), c, "LastConfAlarmMinute");
        Stub.newCalendar(c, screen -> {
            // Organic waste (every week) six days before: its next pickup is due now.
            Stub.tapType(screen, 0, "Residual waste");
            ((Spinner) ((ListView) screen.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.shrink_button)).setSelection(6);
            Stub.click(screen, R.string.erinnerung_hinzufuegen);
            Stub.tapType(screen, 1, "Organic waste");
        }, "Paper", "Recycling bag");
        assertTrue(shadowOf(c.getSystemService(AlarmManager.class)).getNextScheduledAlarm().triggerAtTime > System.currentTimeMillis());

        // Empties the started-service queue, so getNextStartedService returns the intent from the
        // receiver and not one left over from the setup screens.
        shadowOf(c).clearStartedServices();
        new AlarmReceiver().onReceive(c, new Intent());
        Intent started = shadowOf(c).getNextStartedService();
        assertEquals(AlarmHandlerService.class.getName(), started.getComponent().getClassName());
        // Creates the service through Robolectric and calls onHandleIntent directly instead of
        // waiting for an IntentService worker thread.
        Robolectric.buildIntentService(AlarmHandlerService.class, started).create().get().onHandleIntent(started);

        String titles = "";
        for (Notification n : shadowOf(c.getSystemService(NotificationManager.class)).getAllNotifications()) {
            titles += n.extras.getCharSequence(Notification.EXTRA_TITLE) + "|";
        }
        assertTrue(titles, titles.contains("Biotonne"));
        // The types unticked on the type screen must not appear in any title.
        assertFalse(titles, titles.contains("Papiertonne") || titles.contains("Gelber Sack"));
    }
}
