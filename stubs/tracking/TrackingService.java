// Stand-in for com.google.android.gms.measurement.internal.zzio as the datatransport logging code sees it.
package tracking;

import analytics.Logger;

public class TrackingService {
    public String label;
    public final Logger logger = new Logger();

    public static void checkInitialized(Logger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
