// Stand-in for com.google.android.gms.measurement.internal.zzli as the app-instance-id job sees it: the
// consent settings and the cached id (store).
package analytics;

import java.util.concurrent.atomic.AtomicReference;

public class ResultCallback {
    public final AtomicReference<String> store = new AtomicReference<>();
    public Settings consent = new Settings(Consent.defaults);

    public Settings settings() {
        return consent;
    }

    /** zzjx as asked per type. */
    public static final class Settings {
        public final Consent consent;

        public Settings(Consent consent) {
            this.consent = consent;
        }

        public boolean isEnabled(ConsentType type) {
            return consent.isGranted(type);
        }
    }
}
