/*
 * Checks the calendar section of the main screen against the web service at Stub's address. The
 * first test reads the day groups of the expandable list and drives a swipe-to-refresh with raw
 * touch events. It then checks the requests the server logged. The second test saves a calendar
 * that ticks every waste type the service offers, opens the screen and counts type names and icon
 * spans in the first day's rows. It then flips the settings switch and counts again. typesAndIcons
 * does the counting for both.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.R;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The calendar section shows the coming pickup days that the stand-in gave the calendar saved on the screens,
 * first day opened; a pull asks the stand-in again (If-Modified-Since) and the spinner stops.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarScreenTest {
    @Test
    public void showsComingPickupDaysAndPullRefreshesThem() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Stub.start(c);
        MainActivity main = Stub.newCalendar(c, screen -> { });
        ExpandableListView list = main.findViewById(R.id.expandableListView1);
        // Group 0 is a Date, and it must not lie before today: past pickups are not listed.
        assertFalse(((Date) list.getExpandableListAdapter().getGroup(0)).before(AppUtils.getToday()));
        assertTrue(list.isGroupExpanded(0));

        // The request log is emptied so the assertion below sees only the requests the pull made.
        server.WebServiceStub.gets().clear();
        SwipeRefreshLayout pull = main.findViewById(R.id.swipe_refresh_layout);
        long t = SystemClock.uptimeMillis();
        // Down at y=10, a move to y=400 and up at y=400, all with one timestamp, form a downward
        // drag long enough to trigger the refresh.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        assertTrue(pull.isRefreshing());
        // Stub.await polls until the condition holds and returns whether it did, so a spinner that
        // never stops fails the test.
        assertTrue(Stub.await(() -> !pull.isRefreshing()));
        // The log entry is expected to end with the path and the conditional header name, which
        // shows that the pull asked for the schedule as a conditional request.
        assertTrue(server.WebServiceStub.gets().toString(),
                server.WebServiceStub.gets().stream().anyMatch(g -> g.endsWith("/termine If-Modified-Since")));
    }

    /** As above, with the settings' "show images" switch: the waste types, as the web service names them, show their icons only while it is on. */
    @Test
    public void showsTypeIconsWhileTheSwitchIsOn() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        SavedCalendar cal = new SavedCalendar(Stub.start(c));
        Stub.Got got = new Stub.Got();
        // Got is a callback holder; await blocks until fetchWasteTypes has delivered the list of
        // types.
        WebService.fetchWasteTypes(true, cal.entry.source, null, null, got, c);
        // The saved tags are replaced so that each offered type is ticked exactly once, paired
        // with a pickup on day 1 via cal.pickup.
        cal.entry.tags.clear();
        for (CategoryEntry type : (List<CategoryEntry>) got.await()) {
            cal.entry.tags.add(new SelectionState(type, true));
            cal.pickup(1, type);
        }
        cal.save(c);
        // Setting greetingShown skips the first-start greeting dialog, so the activity opens
        // straight to the calendar.
        c.getSharedPreferences("MuellkalenderSettings", 0).edit().putBoolean("greetingShown", true).commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The screen's own refresh may already have put the stand-in's pickups in place of these: each type shown has its icon.
        int[] shown = typesAndIcons(activity);
        assertTrue(shown[0] > 0);
        // Every type name has one icon span, so the two counts match while images are on.
        assertEquals(shown[0], shown[1]);
        // Going through the drawer menu opens the settings section. Idling the main looper lets
        // its view inflate before the switch is looked up.
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        ShadowLooper.idleMainLooper();
        ((SwitchCompat) activity.findViewById(R.id.showImagesSwitch)).performClick();
        // Reopening section 0 rebuilds the rows with the new setting; with images off, no
        // WeakImageSpan is left.
        activity.openSection(0);
        assertEquals(0, typesAndIcons(activity)[1]);
    }

    /** The waste types named in the rows of the calendar's first day, and the icons in them. */
    private static int[] typesAndIcons(MainActivity activity) {
        ExpandableListView list = activity.findViewById(R.id.expandableListView1);
        ExpandableListAdapter days = list.getExpandableListAdapter();
        // n[0] counts type names and n[1] counts WeakImageSpan icons, summed over every child row
        // of group 0.
        int[] n = new int[2];
        for (int i = 0; i < days.getChildrenCount(0); i++) {
            TextView types = days.getChildView(0, i, false, null, list).findViewById(R.id.garbageTypesView);
            // Types are split on ", " or a newline, so one-row and multi-row layouts count alike;
            // for example "Bio, Paper" gives 2.
            n[0] += types.getText().toString().split(", |\n").length;
            // Only spans of the WeakImageSpan class are counted, so other styling spans in the
            // text do not affect n[1].
            n[1] += ((Spanned) types.getText()).getSpans(0, types.length(), WeakImageSpan.class).length;
        }
        return n;
    }
}
