// Stand-in for com.google.android.datatransport.runtime.SafeLoggingExecutor: runs tasks on the given
// executor.
package p1;

import java.util.concurrent.Executor;

public final class n_2 implements Executor {
    public final Executor executor;

    public n_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable runnable) {
        // The runnable is passed on unwrapped, so its exceptions escape, unlike the library's
        // executor, which catches and logs them.
        executor.execute(runnable);
    }
}
