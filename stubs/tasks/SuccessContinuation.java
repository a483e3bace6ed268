// Stand-in for com.google.android.gms.tasks.SuccessContinuation.
package tasks;

public interface SuccessContinuation {
    PendingTask then(Object result) throws Exception;
}
