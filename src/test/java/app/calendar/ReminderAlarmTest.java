package app.calendar;

import static app.calendar.Seed.at;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import de.privano.muellkalender.alarm.AlarmHandlerService;
import de.privano.muellkalender.alarm.AlarmReceiver;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J17: the alarm starts the handler, which notifies of the pickup now due and sets the next alarm at days-before and time. */
@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {
    @Test
    public void firedAlarmNotifiesDuePickupAndSchedulesTheNext() {
        Application c = RuntimeEnvironment.getApplication();
        Calendar remind = Calendar.getInstance();
        remind.add(Calendar.MINUTE, -2);
        int h = remind.get(Calendar.HOUR_OF_DAY), m = remind.get(Calendar.MINUTE);
        long tomorrow = at(1, 0, 0);
        SQLiteDatabase db = Seed.wasteCalendar(c, new long[] {tomorrow, 1}, new long[] {at(8, 0, 0), 1});
        Seed.alarm(db, 1, at(0, h, m), 1, true);
        db.close();

        new AlarmReceiver().onReceive(c, new Intent());
        Intent started = shadowOf(c).getNextStartedService();
        assertEquals(AlarmHandlerService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(AlarmHandlerService.class, started).create().get().onHandleIntent(started);

        Notification n = shadowOf(c.getSystemService(NotificationManager.class)).getNotification("reminder", (int) (tomorrow / 60000L));
        assertEquals("Residual waste", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(at(7, h, m), shadowOf(c.getSystemService(AlarmManager.class)).getNextScheduledAlarm().triggerAtTime);
    }
}
