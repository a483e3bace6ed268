package app.calendar;

import static app.calendar.SavedCalendar.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.R;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J14: the calendar screen's export menu, after its notice, shares the saved calendar as a text/calendar file. */
@RunWith(RobolectricTestRunner.class)
public class IcsExportMenuTest {
    @Test
    public void exportMenuSharesCalendarFile() throws Exception {
        SavedCalendar cal = new SavedCalendar(SavedCalendar.startStub(RuntimeEnvironment.getApplication()));
        cal.pickup(2, cal.rest).alarm(1, 18, 30, true).save(RuntimeEnvironment.getApplication());
        // A calendar app that takes the shared file.
        ResolveInfo calendarApp = new ResolveInfo();
        calendarApp.activityInfo = new ActivityInfo();
        calendarApp.activityInfo.packageName = calendarApp.activityInfo.name = "org.example.calendar";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/calendar"), calendarApp);

        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // first start's greeting
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_export_ics));
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the export notice
        ShadowLooper.idleMainLooper();

        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/calendar", share.getType());
        String ics = new String(Files.readAllBytes(new File(activity.getCacheDir(), "export/muellkalender.ics").toPath()), StandardCharsets.UTF_8);
        // A receiving app reads the shared Uri through the content resolver.
        try (InputStream shared = activity.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertEquals(ics, new String(shared.readAllBytes(), StandardCharsets.UTF_8));
        }
        assertTrue(ics, ics.startsWith("BEGIN:VCALENDAR\r\n") && ics.endsWith("END:VCALENDAR\r\n"));
        assertTrue(ics, ics.contains("DTSTART;VALUE=DATE:" + new SimpleDateFormat("yyyyMMdd").format(at(2, 0, 0)) + "\r\n"));
        assertTrue(ics, ics.contains("SUMMARY:" + cal.rest.getLocalizedName() + "\r\n"));
        assertTrue(ics, ics.contains("BEGIN:VALARM\r\n"));
    }
}
