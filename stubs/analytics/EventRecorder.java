// Stand-in for com.google.android.gms.measurement.internal.zzli (the event recorder component).
package analytics;

import java.util.concurrent.atomic.AtomicReference;

import app.calendar.EventFilter;
import app.calendar.RolloutTracker;
import compat.OwnedComponent;

public class EventRecorder extends OwnedComponent {
    public final RolloutTracker tracker;
    public final AtomicReference<String> cachedInstanceId = new AtomicReference<>();
    public EventFilter interceptor;
    public Consent consent = Consent.defaults;
    public Boolean measurementEnabled;

    public EventRecorder(Measurement owner) {
        super(owner);
        this.tracker = new RolloutTracker(owner);
    }

    public void setConsent(Consent consent, int source, long time) {
        this.consent = consent;
    }

    public void applyConsent(Consent consent) {
        this.consent = consent;
    }

    public void onCollectionEnabled() {
    }

    public void setMeasurementEnabled(Boolean enabled, boolean persist) {
        this.measurementEnabled = enabled;
    }

    public void resetState() {
        cachedInstanceId.set(null);
    }
}
