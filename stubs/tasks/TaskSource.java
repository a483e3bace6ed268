// Stand-in for com.google.android.gms.tasks.TaskCompletionSource.
package tasks;

public final class TaskSource {
    public final PendingTask task = new PendingTask();

    public void setResult(Object value) {
        task.setResult(value);
    }

    public void setError(Exception e) {
        task.setError(e);
    }
}
