// Stand-in for com.google.android.gms.tasks.TaskCompletionSource as firebase-messaging's proxy setup
// completes it (trySetResult).
package tasks;

public final class ResultSink {
    public final PendingTask task = new PendingTask();

    /**
     * Unlike trySetResult, returns nothing and overwrites an earlier result.
     */
    public void complete(Object result) {
        task.setResult(result);
    }
}
