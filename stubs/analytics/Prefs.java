// Stand-in for com.google.android.gms.measurement.internal.zzhg (the measurement preferences, in the
// "com.google.android.gms.measurement.prefs" file).
package analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import compat.OwnedComponent;

public class Prefs extends OwnedComponent {
    public SharedPreferences prefsFile;
    public final LongPref firstOpen = new LongPref();
    public final StringPref appInstanceId = new StringPref();
    public final StringPref rolloutIds = new StringPref();
    public final AtomicReference<String> pendingValue = new AtomicReference<>();
    public final AtomicBoolean startupDone = new AtomicBoolean();
    public final Params defaultParams = new Params(new Bundle());

    public Prefs(Measurement owner) {
        super(owner);
    }

    public SharedPreferences getPreferences() {
        if (prefsFile == null) {
            prefsFile = ((Measurement) owner).context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
        }
        return prefsFile;
    }

    public Consent getConsent() {
        return Consent.fromBundle(new Bundle());
    }

    public boolean canUpdateConsent(int source) {
        return source <= getPreferences().getInt("consent_source", 100);
    }

    public void setDeferredCollection(boolean deferred) {
        getPreferences().edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }
}
