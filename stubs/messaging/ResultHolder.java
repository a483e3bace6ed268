// Stand-in for com.google.android.gms.cloudmessaging's direct executor (zzy.zza).
package messaging;

import java.util.concurrent.Executor;

public final class ResultHolder implements Executor {
    public static final ResultHolder INSTANCE = new ResultHolder();

    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
