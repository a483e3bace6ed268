// Stand-in for the getToken job of com.google.firebase.messaging.FirebaseMessaging (kind 10): sets the
// token as the result of the given TaskSource.
package delegates;

import com.google.firebase.messaging.FirebaseMessaging;

import tasks.TaskSource;

public final class DelegatingRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public DelegatingRunnable(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        try {
            ((TaskSource) payload).setResult(((FirebaseMessaging) target).blockingGetToken());
        } catch (Exception e) {
            ((TaskSource) payload).setError(e);
        }
    }
}
