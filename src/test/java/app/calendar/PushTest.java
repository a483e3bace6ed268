/*
 * Drives the messaging service's handler c directly with bundles built by push, then reads back
 * what Robolectric's shadow managers recorded. The news case checks the notification posted under
 * tag "news" with id 0 and the intent its tap opens. The reminder case saves a calendar first,
 * because the reminder shown and the next alarm set are both worked out from that saved data.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.fcm.AppFirebaseMessagingService;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import u2.r_2;

/** A news push shows a notification that opens MainActivity on the news; a reminder push shows the due reminder and sets the next alarm. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Every push carries a from of "/topics/news". kv is read as key, value pairs, so an odd count
     * throws ArrayIndexOutOfBoundsException on the last key, and a later pair can overwrite from.
     */
    static r_2 push(String... kv) {
        Bundle b = new Bundle();
        b.putString("from", "/topics/news");
        for (int i = 0; i < kv.length; i += 2) b.putString(kv[i], kv[i + 1]);
        return new r_2(b);
    }

    @Test
    public void newsPushNotifiesAndOpensMainActivityOnTheNews() {
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        ShadowNotificationManager nm = shadowOf(service.getSystemService(NotificationManager.class));
        service.c(push("neuigkeiten", "true", "title", "Neue Termine", "body", "Der Kalender 2027 ist da.", "typ", "text",
                "uri", "http://127.0.0.1:1/info/hinweise"));

        Notification n = nm.getNotification("news", 0);
        assertEquals("Neue Termine", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Der Kalender 2027 ist da.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A PendingIntent can hold a stack of intents, and the last one is the activity the tap
        // ends on, so that is the element checked.
        Intent[] opens = shadowOf(n.contentIntent).getSavedIntents();
        Intent open = opens[opens.length - 1];
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/info/hinweise", open.getStringExtra("uri"));
    }

    @Test
    public void reminderPushShowsDueReminderAndReschedules() {
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        // Two minutes in the past, so the reminder set one day before tomorrow's pickup, at this
        // time of day, is already due when the push arrives.
        Calendar due = Calendar.getInstance();
        due.add(Calendar.MINUTE, -2);
        SavedCalendar cal = new SavedCalendar("http://127.0.0.1:1/");
        cal.pickup(1, cal.rest).pickup(8, cal.rest).alarm(1, due.get(Calendar.HOUR_OF_DAY), due.get(Calendar.MINUTE), true).save(service);

        service.c(push("abfuhrerinnerung", "1"));
        // The reminder's notification id is the pickup day's midnight in whole minutes since the
        // epoch: tomorrow 00:00 in milliseconds divided by 60000.
        assertNotNull(shadowOf(service.getSystemService(NotificationManager.class))
                .getNotification("reminder", (int) (SavedCalendar.at(1, 0, 0).getTime() / 60000L)));
        // The next alarm uses the same time of day, one day before the pickup in 8 days, so on day
        // 7.
        assertEquals(SavedCalendar.at(7, due.get(Calendar.HOUR_OF_DAY), due.get(Calendar.MINUTE)).getTime(),
                shadowOf(service.getSystemService(AlarmManager.class)).getNextScheduledAlarm().triggerAtTime);
    }
}
