/*
 * Runs the background refresh job against the web service address that Stub.start returns, then
 * checks that the one saved calendar ends up with its pickup dates stored. The job is started
 * twice in a row. The shared static refreshRunning flag is polled until the run ends, and only
 * then is storage read.
 */
package app.calendar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import de.privano.muellkalender.refresh.RefreshJobService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The refresh job fetches the saved calendar's pickups from the web service and stores them. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundRefreshTest {
    @Test
    public void jobStoresThePickupsOfTheSavedCalendar() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        new SavedCalendar(Stub.start(c)).save(c);

        RefreshJobService service = Robolectric.setupService(RefreshJobService.class);
        // The first start has to return true, meaning work goes on asynchronously. The second
        // start, made while refreshRunning is still set, has to return false.
        assertTrue(service.onStartJob(null));
        assertFalse(service.onStartJob(null));
        Stub.await(() -> !RefreshJobService.refreshRunning);

        Stub.reset(c);
        List<WasteCalendar> saved = CalendarManager.getInstance().getAllEntries(c);
        // More than five dates shows that a real schedule was stored, not an empty or nearly empty
        // list.
        assertTrue(saved.get(0).dates.size() > 5);
    }
}
