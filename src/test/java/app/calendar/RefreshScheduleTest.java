/*
 * Saves a calendar, starts MainActivity, dismisses the first start's dialog and runs the main
 * looper. It then looks up the job under UpdateManager.JOB_ID in JobScheduler and checks the job's
 * service and period.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.DialogInterface;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.refresh.RefreshJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** With a saved calendar, the app's start schedules the background refresh job with JobScheduler. */
@RunWith(RobolectricTestRunner.class)
public class RefreshScheduleTest {
    @Test
    public void startSchedulesRefreshJob() throws Exception {
        Application c = RuntimeEnvironment.getApplication();
        // Stub.start returns the base it wrote to the server_base_uri preference, and the calendar
        // is saved against that base before the activity starts.
        new SavedCalendar(Stub.start(c)).save(c);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // first start's greeting
        // Runs the work the click posted to the main thread, so the job is looked up only after
        // that work is done.
        ShadowLooper.idleMainLooper();
        JobInfo job = c.getSystemService(JobScheduler.class).getPendingJob(update.UpdateManager.JOB_ID);
        assertEquals(RefreshJobService.class.getName(), job.getService().getClassName());
        assertEquals(24L * 60 * 60 * 1000, job.getIntervalMillis()); // daily
    }
}
