// Stand-in for com.google.android.gms.tasks.OnCompleteListener.
package tasks;

public interface CompleteListener {
    void onComplete(PendingTask task);
}
