// Stand-in for com.google.android.gms.measurement.internal.zzbf (event parameters).
package analytics;

import android.os.Bundle;

public class Params {
    public final Bundle bundle;

    public Params(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle toBundle() {
        return new Bundle(bundle);
    }
}
