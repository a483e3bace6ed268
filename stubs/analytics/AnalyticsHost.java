// Stand-in for com.google.android.gms.measurement.internal.zzio as its log forwarder sees it.
package analytics;

public class AnalyticsHost {
    public final Logger logger = new Logger();

    public static void checkReady(Logger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
