// Stand-in for com.google.android.gms.measurement.internal.zzie (the measurement worker): m = check that it
// runs on the worker (nothing to check here), u = post a job (run at once).
package k1;

public class g0_2 {
    public void m() {
    }

    public void u(Runnable job) {
        // Runs on the caller's thread, so an exception from the job reaches the caller, which a
        // posted job's could not.
        job.run();
    }
}
