// Stand-in for com.google.android.gms.measurement.internal.zzil (the measurement worker thread): jobs run
// on a single background thread.
package analytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Worker {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void checkOnWorker() {
    }

    public void post(Runnable job) {
        executor.execute(job);
    }
}
