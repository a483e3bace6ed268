// Stand-in for com.google.android.gms.cloudmessaging.zzf (the Rpc service connection; state 0 idle,
// 1 binding, 2 bound, 3 unbinding, 4 stopped). There is no Play services messenger here, so a failure
// fails the pending requests.
package messaging;

import android.util.SparseArray;

public class MessengerConnection {
    public int state;
    /** The service messenger (com.google.android.gms.internal.measurement.f1_2 kind 30). */
    public Object messenger;
    public final Client client;
    public final SparseArray<Request> pending = new SparseArray<>();

    /** zzs (MessengerIpcClient): its executor. */
    public static final class Client {
        public final Object executor;

        public Client(Object executor) {
            this.executor = executor;
        }
    }

    public MessengerConnection(Client client) {
        this.client = client;
    }

    public synchronized void fail(int code, String message) {
        state = 4;
        for (int i = 0; i < pending.size(); i++) {
            pending.valueAt(i).fail(new RequestException(message, null));
        }
        pending.clear();
    }

    public synchronized void releaseIfIdle() {
        if (state == 2 && pending.size() == 0) {
            state = 3;
        }
    }
}
