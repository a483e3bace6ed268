/*
 * Scheduling is idempotent: update can be called repeatedly, because an existing pending job 1 is
 * left as it is rather than scheduled anew.
 */
package update;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import de.privano.muellkalender.refresh.RefreshJobService;

/**
 * Keeps the stored calendars up to date in the background: schedules RefreshJobService once a
 * day while a network is available.
 */
public final class UpdateManager {
    public static final int JOB_ID = 1;

    /**
     * Schedules the daily refresh unless it is already scheduled.
     */
    public static void update(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // A missing JobScheduler service also returns quietly, and no job is scheduled.
        if (scheduler == null || scheduler.getPendingJob(JOB_ID) != null) {
            return;
        }
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, RefreshJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPeriodic(24L * 60L * 60L * 1000L)
                .build();
        scheduler.schedule(job);
    }
}
