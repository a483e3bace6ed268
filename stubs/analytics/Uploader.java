// Stand-in for com.google.android.gms.measurement.internal.zzpf (the measurement uploader). Nothing is
// uploaded here: no app is known and pending jobs just run.
package analytics;

import java.util.List;

public class Uploader {
    public List<Runnable> pendingTasks;
    public final Worker worker = new Worker();

    public void ensureStarted() {
    }

    public Worker getWorker() {
        return worker;
    }

    public AppParams findApp(String appId) {
        return null;
    }

    public void setValue(UserProperty property, AppParams app) {
    }

    public void clearValue(UserProperty property, AppParams app) {
    }

    public void processPending() {
        List<Runnable> jobs = pendingTasks;
        pendingTasks = null;
        if (jobs != null) {
            for (Runnable job : jobs) {
                job.run();
            }
        }
    }
}
