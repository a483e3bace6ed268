// Stand-in for com.google.android.datatransport.runtime.scheduling.DefaultScheduler: b = its executor.
package C0;

import java.util.concurrent.Executor;

public final class c {
    public final Executor b;

    public c(Executor executor) {
        this.b = executor;
    }
}
