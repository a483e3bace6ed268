// Stand-in for com.google.android.gms.measurement.internal.zzil (the measurement worker as the network code
// sees it): execute runs a job.
package analytics;

public class ReportTemplate {
    public void prepare() {
    }

    public void execute(Runnable job) {
        job.run();
    }
}
