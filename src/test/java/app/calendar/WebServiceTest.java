/*
 * Calls WebService.fetchIfModified four times, each with a fresh Got, so only the first callback
 * of that call is checked. The URLs keep the <BASEURI> token, and the returned note keeps it too.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Appointment data with If-Modified-Since: data, then 304 as onFinish, then 404 and a request that cannot start (999). */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {
    @Test
    public void fetchIfModifiedGivesDataThenFinishThenErrorCodes() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Stub.start(c);
        Stub.Got got = new Stub.Got();
        WebService.fetchIfModified(true, "<BASEURI>termine/umweltmobil", got, null, c);
        EventInfo info = (EventInfo) got.await();
        assertEquals("umweltmobil", info.category);
        assertEquals("<BASEURI>termine/umweltmobil/termine", info.note);
        ScheduleEntry first = (ScheduleEntry) info.entries.get(0);
        // 7200000 ms is two hours from the first entry's validFrom to its validUntil.
        assertEquals("Altdorf|Am Markt|7200000", first.title + "|" + first.note + "|" + (first.validUntil.getTime() - first.validFrom.getTime()));

        got = new Stub.Got();
        // An If-Modified-Since one minute ahead makes the server answer 304, which reaches Got as
        // onFinish with no data before it.
        WebService.fetchIfModified(true, "<BASEURI>termine/umweltmobil", got, new Date(System.currentTimeMillis() + 60000), c);
        assertEquals("finish", got.await());

        got = new Stub.Got();
        WebService.fetchIfModified(true, "<BASEURI>termine/keine", got, null, c);
        assertEquals(404, got.await());

        got = new Stub.Got();
        // A URL that cannot be parsed never starts a request, and the callback reports 999 instead
        // of an HTTP status.
        WebService.fetchIfModified(true, "http://[", got, null, c);
        assertEquals(999, got.await());
    }
}
