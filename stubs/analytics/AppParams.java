// Stand-in for com.google.android.gms.measurement.internal.zzr (the app's parameters sent to the service).
package analytics;

public class AppParams {
    public final String appId;

    public AppParams(String appId) {
        this.appId = appId;
    }
}
