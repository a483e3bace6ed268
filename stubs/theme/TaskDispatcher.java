// Stand-in for com.google.android.gms.cloudmessaging.zze (kind 3: send the queued requests of a bound
// connection). No requests are queued here.
package theme;

public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
