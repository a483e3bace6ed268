/*
 * Exercises the export menu on the calendar screen from start to finish, in UTC. Stub.newCalendar
 * saves a calendar whose setup unticks residual waste in one reminder and adds a second reminder
 * for both types. A fake app that takes text/calendar is registered, and the menu item and the
 * export notice are clicked. The test then compares the cached file with what the shared Uri
 * returns. It also matches the first day shown in the list header against an all-day DTSTART, and
 * checks that the number of VALARM blocks follows from the two reminders.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.ExpandableListView;
import android.widget.TextView;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.R;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The calendar screen's export menu, after its notice, shares the calendar saved on the screens as a
 * text/calendar file: the pickups of its ticked types, each with a VALARM for every reminder that covers it,
 * on the days the screen shows them, whatever the device's zone.
 */
@RunWith(RobolectricTestRunner.class)
public class IcsExportMenuTest {
    /**
     * Splitting with limit -1 keeps trailing empty pieces, so a match at the very end still
     * counts; count("aXbX", "X") gives 3 pieces, minus one is 2. part is a regex.
     */
    static int count(String text, String part) {
        return text.split(part, -1).length - 1;
    }

    @Test
    public void exportMenuSharesCalendarFile() throws Exception {
        TimeZone deviceZone = TimeZone.getDefault();
        // The default zone is set to UTC for the run and restored in finally, so other tests keep
        // the device zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            exportAndCheck();
        } finally {
            TimeZone.setDefault(deviceZone);
        }
    }

    void exportAndCheck() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Stub.start(c);
        MainActivity activity = Stub.newCalendar(c, screen -> {
            Stub.tapType(screen, 0, "Residual waste"); // organic waste only
            Stub.click(screen, R.string.erinnerung_hinzufuegen); // both types
        }, "Paper", "Recycling bag");
        // A calendar app that takes the shared file.
        ResolveInfo calendarApp = new ResolveInfo();
        calendarApp.activityInfo = new ActivityInfo();
        calendarApp.activityInfo.packageName = calendarApp.activityInfo.name = "org.example.calendar";
        // Without a resolvable receiver for ACTION_SEND of text/calendar, the share would not
        // start.
        shadowOf(c.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/calendar"), calendarApp);

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_export_ics));
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the export notice
        ShadowLooper.idleMainLooper();

        // The started activity is a wrapper; the real share intent sits in its EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/calendar", share.getType());
        String ics = new String(Files.readAllBytes(new File(activity.getCacheDir(), "export/muellkalender.ics").toPath()), StandardCharsets.UTF_8);
        // A receiving app reads the shared Uri through the content resolver.
        try (InputStream shared = activity.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM))) {
            // The Uri in EXTRA_STREAM, read through the content resolver, must yield exactly the
            // file written in the cache.
            assertEquals(ics, new String(shared.readAllBytes(), StandardCharsets.UTF_8));
        }
        assertTrue(ics, ics.startsWith("BEGIN:VCALENDAR\r\n") && ics.endsWith("END:VCALENDAR\r\n"));
        ExpandableListView list = activity.findViewById(R.id.expandableListView1);
        TextView header = list.getExpandableListAdapter().getGroupView(0, true, null, list).findViewById(R.id.columnText);
        // The header text is searched for the first dd.MM.yyyy date, which is the first pickup day
        // the screen shows.
        Matcher shown = Pattern.compile("\\d\\d\\.\\d\\d\\.\\d{4}").matcher(header.getText());
        assertTrue(header.getText().toString(), shown.find());
        LocalDate first = LocalDate.parse(shown.group(), DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        // All-day events end on the following day, so a day shown as 05.03.2024 must appear as
        // DTSTART 20240305 and DTEND 20240306.
        assertTrue(ics, ics.contains("DTSTART;VALUE=DATE:" + first.format(DateTimeFormatter.BASIC_ISO_DATE) + "\r\nDTEND;VALUE=DATE:"
                + first.plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE) + "\r\n"));
        // Papiertonne and Gelber Sack stay out, matching the extra names passed to newCalendar.
        assertFalse(ics, ics.contains("Papiertonne") || ics.contains("Gelber Sack"));
        int bio = count(ics, "SUMMARY:Biotonne"), rest = count(ics, "SUMMARY:Restmüll");
        assertTrue(ics, bio > 0 && rest > 0);
        // Organic pickups fall under both reminders and residual pickups only under the second, so
        // 3 organic and 2 residual pickups give 2*3+2 = 8 VALARMs.
        assertEquals(ics, 2 * bio + rest, count(ics, "BEGIN:VALARM"));
    }
}
