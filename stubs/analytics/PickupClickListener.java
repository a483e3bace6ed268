// Stand-in for the measurement job service callback (AppMeasurementJobService): told when a job is done.
package analytics;

import android.app.job.JobParameters;

public interface PickupClickListener {
    void jobFinished(JobParameters params);
}
