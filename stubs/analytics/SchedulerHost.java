// Stand-in for com.google.android.gms.measurement.internal.zzaz's host (a component that schedules delayed
// jobs on its worker).
package analytics;

public class SchedulerHost {
    public final Worker worker = new Worker();

    public void prepare() {
    }

    public Worker getWorker() {
        return worker;
    }
}
