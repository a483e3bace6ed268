// Stand-in for com.google.android.gms.measurement.internal.zzjx (consent settings; null = not set, which
// counts as granted).
package analytics;

import android.os.Bundle;

import java.util.Objects;

public class Consent {
    public static final Consent defaults = new Consent(null, null);

    public final Boolean adStorage;
    public final Boolean analyticsStorage;

    public Consent(Boolean adStorage, Boolean analyticsStorage) {
        this.adStorage = adStorage;
        this.analyticsStorage = analyticsStorage;
    }

    public static Consent fromBundle(Bundle bundle) {
        return new Consent(parse(bundle.getString("ad_storage")), parse(bundle.getString("analytics_storage")));
    }

    /**
     * Any non-null string but exact "granted", even "GRANTED" or "yes", means denied here; the
     * library leaves unknown values unset.
     */
    private static Boolean parse(String value) {
        return value == null ? null : "granted".equals(value);
    }

    public boolean isGranted(ConsentType type) {
        Boolean value = type == ConsentType.AD_STORAGE ? adStorage : analyticsStorage;
        return value == null || value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Consent && Objects.equals(adStorage, ((Consent) o).adStorage) && Objects.equals(analyticsStorage, ((Consent) o).analyticsStorage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(adStorage, analyticsStorage);
    }
}
