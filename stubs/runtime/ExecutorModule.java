// Stand-in for com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory: one background
// thread.
package runtime;

import java.util.concurrent.Executors;

import p1.n_2;

public final class ExecutorModule implements N2.a_2 {
    public static final ExecutorModule INSTANCE = new ExecutorModule();

    @Override
    public Object get() {
        return new n_2(Executors.newSingleThreadExecutor());
    }
}
