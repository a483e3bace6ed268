/*
 * Runs the data refresh as a scheduled job. onStartJob guards against overlapping runs with the
 * static refreshRunning flag and records the start time. It then hands an AlarmRegistry built from
 * the job parameters to a RefreshTask on a new thread.
 */
package de.privano.muellkalender.refresh;

import app.calendar.AlarmDiagnostics;
import app.calendar.AlarmRegistry;

import common.RefreshTask;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

public class RefreshJobService extends JobService
{
    public static Boolean refreshRunning = false;

    @Override
    public final synchronized boolean onStartJob(JobParameters params)
    {
        if (refreshRunning)
        {
            Log.e("RefreshJobService", "da läuft noch ein Refresh");
            // Returning false tells the scheduler there is no pending work for this run.
            return false;
        }
        refreshRunning = true;
        AlarmDiagnostics.recordNow(this, "refreshTimes");
        AlarmRegistry registry = new AlarmRegistry(this, params, 6, false);
        Log.d(getClass().getName(), "onStartJob start");
        new Thread(new RefreshTask(0, registry)).start();
        Log.d(getClass().getName(), "onStartJob end");

        // Returning true tells the scheduler the work goes on in the background thread.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters params)
    {
        return false;
    }
}
