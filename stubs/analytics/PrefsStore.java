// Stand-in for com.google.android.gms.measurement.internal.zzhg (measurement preferences: the app instance
// id).
package analytics;

public class PrefsStore {
    public final StringPref appInstanceId = new StringPref();
}
