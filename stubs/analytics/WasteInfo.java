// Stand-in for com.google.android.gms.measurement.internal.zzr (an app's parameters) under the name the
// upload jobs use (see analytics.AppParams).
package analytics;

public class WasteInfo extends AppParams {
    public String reportedAppId;

    public WasteInfo(String appId) {
        super(appId);
    }
}
