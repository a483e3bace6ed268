package app.calendar;

import static app.calendar.Seed.at;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ExpandableListView;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.R;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
