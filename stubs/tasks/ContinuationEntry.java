// Stand-in for the continueWithTask holder of play-services-tasks (zzf): runs the continuation on the
// finished task and makes result follow the task it returns.
package tasks;

import java.util.concurrent.Executor;

public final class ContinuationEntry extends ListenerEntry {
    public final Continuation continuation;

    public ContinuationEntry(Executor executor, Continuation continuation, PendingTask result) {
        super(executor, new Object(), null, result, 24);
        this.continuation = continuation;
    }
}
