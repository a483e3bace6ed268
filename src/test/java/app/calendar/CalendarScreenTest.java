package app.calendar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.R;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J2: the calendar section shows the coming pickup days that the stand-in gave the calendar saved on the screens,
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
        assertFalse(((Date) list.getExpandableListAdapter().getGroup(0)).before(AppUtils.getToday()));
        assertTrue(list.isGroupExpanded(0));

        server.WebServiceStub.gets().clear();
        SwipeRefreshLayout pull = main.findViewById(R.id.swipe_refresh_layout);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        assertTrue(pull.isRefreshing());
        assertTrue(Stub.await(() -> !pull.isRefreshing()));
        assertTrue(server.WebServiceStub.gets().toString(),
                server.WebServiceStub.gets().stream().anyMatch(g -> g.endsWith("/termine If-Modified-Since")));
    }
}
