// Stand-in for com.google.android.gms.tasks.RuntimeExecutionException.
package tasks;

public final class WrappedException extends RuntimeException {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
