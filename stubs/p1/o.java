// Stand-in for com.google.android.gms.tasks.Task under its minified names (i = isSuccessful, g = getResult,
// j = continueWithTask); see tasks.PendingTask.
package p1;

import java.util.concurrent.Executor;

import tasks.ContinuationEntry;
import tasks.PendingTask;

public class o extends PendingTask {
    public boolean i() {
        return isSuccessful();
    }

    public Object g() {
        return getResult();
    }

    public o j(Executor executor, a_2 continuation) {
        o result = new o();
        listeners.add(new ContinuationEntry(executor, task -> continuation.g((o) task), result));
        flushIfComplete();
        return result;
    }
}
