// Stand-in for com.google.android.gms.measurement.internal.zzgf (the app's identity for measurement).
// There is no google-services configuration, so the app ids are empty.
package analytics;

import compat.OwnedComponent;

public class AppIdentity extends OwnedComponent {
    public final long setupId;
    public String admobAppId;
    public String profileId;

    public AppIdentity(Measurement owner, long setupId) {
        super(owner);
        this.setupId = setupId;
    }

    public String getPackageId() {
        return ((Measurement) owner).context.getPackageName();
    }

    public String getGmpAppId() {
        return null;
    }

    public void clearCachedData() {
    }
}
