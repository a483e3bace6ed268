// Stand-in for com.google.android.gms.measurement.internal.zzio (the measurement hub) under the names its
// app-instance-id and network jobs use (see analytics.Measurement).
package analytics;

public class AppRuntime {
    public final ResultCallback results = new ResultCallback();
    public final Logger logger = new Logger();
    public final PrefsStore prefs = new PrefsStore();
    public final EventHelper helper = new EventHelper();
    public final EventNames names = new EventNames();
    public final ReportTemplate dispatcher = new ReportTemplate();

    public static void ensureInitialized(Object component) {
        Measurement.checkComponent(component);
    }

    public static void ensureReady(Object component) {
        Measurement.checkComponent(component);
    }

    public static void ensureActive(Object component) {
        Measurement.checkComponent(component);
    }
}
