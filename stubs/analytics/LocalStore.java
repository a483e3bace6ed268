// Stand-in for com.google.android.gms.measurement.internal.zzgh (the local event store component).
package analytics;

import compat.OwnedComponent;

public class LocalStore extends OwnedComponent {
    public LocalStore(Measurement owner) {
        super(owner);
    }
}
