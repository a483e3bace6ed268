package app.calendar;

import static app.calendar.Seed.at;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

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

/** J2: the calendar section shows the saved calendar's coming pickup days, first day opened. */
@RunWith(RobolectricTestRunner.class)
public class CalendarScreenTest {
    @Test
    public void showsComingPickupDays() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Stub.start(c);
        c.getSharedPreferences("MuellkalenderSettings", 0).edit().putBoolean("greetingShown", true).commit();
        Seed.wasteCalendar(c, new long[] {at(-2, 0, 0), 1}, new long[] {at(1, 0, 0), 1}, new long[] {at(1, 0, 0), 2}, new long[] {at(4, 0, 0), 2}).close();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ExpandableListView list = activity.findViewById(R.id.expandableListView1);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(new Date(at(1, 0, 0)), list.getExpandableListAdapter().getGroup(0));
        assertEquals(true, list.isGroupExpanded(0));
    }

    /** J2 with the settings' "show images" switch: the waste types, as the web service names them, show their icons only while it is on. */
    @Test
    public void showsTypeIconsWhileTheSwitchIsOn() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        SavedCalendar cal = new SavedCalendar(Stub.start(c));
        Stub.Got got = new Stub.Got();
        WebService.fetchWasteTypes(true, cal.entry.source, null, null, got, c);
        cal.entry.tags.clear();
        for (CategoryEntry type : (List<CategoryEntry>) got.await()) {
            cal.entry.tags.add(new SelectionState(type, true));
            cal.pickup(1, type);
        }
        cal.save(c);
        c.getSharedPreferences("MuellkalenderSettings", 0).edit().putBoolean("greetingShown", true).commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(4, icons(activity));
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        ShadowLooper.idleMainLooper();
        ((SwitchCompat) activity.findViewById(R.id.showImagesSwitch)).performClick();
        activity.openSection(0);
        assertEquals(0, icons(activity));
    }

    /** The icons in the rows of the calendar's first day. */
    private static int icons(MainActivity activity) {
        ExpandableListView list = activity.findViewById(R.id.expandableListView1);
        ExpandableListAdapter days = list.getExpandableListAdapter();
        int n = 0;
        for (int i = 0; i < days.getChildrenCount(0); i++) {
            TextView types = days.getChildView(0, i, false, null, list).findViewById(R.id.garbageTypesView);
            n += ((Spanned) types.getText()).getSpans(0, types.length(), WeakImageSpan.class).length;
        }
        return n;
    }
}
