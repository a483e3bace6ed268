// Stand-in for com.google.android.gms.measurement.internal.zzio (the measurement service hub). Measurement
// is not set up in this app (no app id), so it counts as disabled.
package analytics;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public class Measurement {
    public final Context context;
    public final Worker worker = new Worker();
    public final Logger log = new Logger();
    public final Config config = new Config();
    public EnvironmentInfo environment;
    public AppIdentity identity;
    public LocalStore store;
    public ServiceClient serviceClient;
    public final Utils utils = new Utils(this);
    public final Prefs prefs = new Prefs(this);
    public final EventRecorder events = new EventRecorder(this);
    public final SessionManager sessions = new SessionManager(this);
    public String customAppId;
    public int componentCount;
    public final AtomicInteger initializedCount = new AtomicInteger();
    public boolean initialized;
    public final long startTime = System.currentTimeMillis();
    public final Database db = new Database(new AppRuntime(), this);
    public final ConfigStore configStore = new ConfigStore();
    public final Converter converter = new Converter();
    public final EventHelper eventHelper = new EventHelper();

    public Measurement(Context context) {
        this.context = context;
    }

    public static void checkComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkNotNull(Object component) {
        checkComponent(component);
    }

    public static void checkStore(Object component) {
        checkComponent(component);
    }

    public static void checkLifecycle(Object component) {
        checkComponent(component);
    }

    public void onComponentInitialized() {
        initializedCount.incrementAndGet();
    }

    public AppIdentity getIdentity() {
        return identity;
    }

    public EventRecorder getRecorder() {
        return events;
    }

    public ServiceClient getServiceClient() {
        return serviceClient;
    }

    public Logger logger() {
        return log;
    }

    public EventHelper getEventHelper() {
        return eventHelper;
    }

    public Object clock() {
        return this;
    }

    public void ensureReady() {
    }

    /** Measurement is disabled here, so events, properties and flags are not recorded. */
    public void dispatchEvent(Event event, String appId) {
        log.verbose.logValue(event, "Measurement disabled, event not recorded");
    }

    public void storeEvent(Trigger trigger, WasteInfo app) {
    }

    public void storeEventFiltered(Trigger trigger, WasteInfo app) {
    }

    public void saveFlag(Flag flag, WasteInfo app) {
    }

    public void removeFlag(Flag flag, WasteInfo app) {
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isMeasurementEnabled() {
        return false;
    }
}
