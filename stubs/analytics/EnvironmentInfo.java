// Stand-in for com.google.android.gms.measurement.internal.zzba (device environment component).
package analytics;

import compat.OwnedComponent;

public class EnvironmentInfo extends OwnedComponent {
    public EnvironmentInfo(Measurement owner) {
        super(owner);
    }
}
