// Stand-in for com.google.android.gms.measurement.internal.zzmc (session manager; timer = its engagement
// timer).
package analytics;

import compat.OwnedComponent;

public class SessionManager extends OwnedComponent {
    public final Timer timer = new Timer();

    public SessionManager(Measurement owner) {
        super(owner);
    }

    public static final class Timer {
        public long startTime;

        public void start() {
            startTime = android.os.SystemClock.elapsedRealtime();
        }
    }
}
