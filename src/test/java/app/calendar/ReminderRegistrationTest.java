/*
 * Seeds the database directly with one enabled and one disabled alarm and stores a push token,
 * then triggers FcmManager's calendar-changed path. It waits until a new POST has reached
 * WebServiceStub and the registered flag is set, and checks that only the enabled alarm is sent in
 * kalender_alarme.
 */
package app.calendar;

import static app.calendar.Seed.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import push.FcmManager;
import server.WebServiceStub;

/** R19: a changed calendar registers its enabled reminders (days before, time, waste types) with the web service. */
@RunWith(RobolectricTestRunner.class)
public class ReminderRegistrationTest {
    @Test
    public void changedCalendarSendsItsReminders() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Stub.start(c);
        SQLiteDatabase db = Seed.wasteCalendar(c);
        Seed.alarm(db, 1, at(0, 6, 45), 2, true);
        Seed.alarm(db, 2, at(0, 19, 0), 1, false);
        db.close();
        Prefs.putString(c, "FCMToken", "token-1");
        // Counting the posts first lets the test pick out the post this call makes, even when
        // earlier tests have posted.
        int before = WebServiceStub.posts().size();
        FcmManager.getInstance().onCalendarChanged(c, null);
        Stub.await(() -> WebServiceStub.posts().size() > before && Prefs.getBoolean(c, "FCMAlarmRegisterd", false));
        WebServiceStub.Post post = WebServiceStub.posts().get(before);
        assertEquals("erinnerungen", post.path());
        JSONObject json = new JSONObject(post.body());
        assertEquals("token-1", json.getString("token"));
        // Alarm 1, two days before at 06:45, is sent with the one type Seed.alarm gives it. Alarm
        // 2 is inactive and left out.
        assertEquals("[{\"ort\":\"Altdorf\",\"alarme\":[{\"tage_vorher\":2,\"zeit\":\"06:45\",\"muellarten\":[\"restmuell\"]}]}]",
                json.getJSONArray("kalender_alarme").toString());
        assertTrue(Prefs.getBoolean(c, "FCMAlarmRegisterd", false));
    }
}
