/*
 * Schedules a one-shot job under JOB_ID 2, separate from UpdateManager's periodic job 1. It then
 * stores the earliest run time in the settings and in AlarmDiagnostics.
 */
package scheduler;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import app.calendar.AlarmDiagnostics;

import de.privano.muellkalender.refresh.RefreshJobService;

import java.util.Date;

/**
 * After the server registration of the reminders was invalidated: a background refresh as soon
 * as a network is there, whose end registers the reminders again (FcmManager.registerAlarmsIfNeeded).
 */
public final class AlarmRegistrationScheduler {
    /**
     * Differs from UpdateManager.JOB_ID, so this job never replaces the daily one. Calling
     * schedule again replaces an earlier pending job 2.
     */
    public static final int JOB_ID = 2;

    public static void schedule(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        // One minute. The job runs no earlier than this and only with a network, so the stored
        // time is a lower bound.
        long delay = 60L * 1000L;
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, RefreshJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setMinimumLatency(delay)
                .build();
        scheduler.schedule(job);
        // Example: when scheduled at 12:00:00, the stored value is the epoch milliseconds of
        // 12:01:00.
        Date time = new Date(System.currentTimeMillis() + delay);
        context.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE).edit().putLong("scheduledRefreshTime", time.getTime()).apply();
        AlarmDiagnostics.recordTime(time, "scheduledRefreshTimes", context);
    }
}
