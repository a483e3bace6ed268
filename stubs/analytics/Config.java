// Stand-in for com.google.android.gms.measurement.internal.zzam (measurement configuration): the manifest
// values it reads are absent, so every setting gives its default.
package analytics;

public class Config {
    public long getAppVersion() {
        return 0L;
    }

    public Boolean getBoolean(String key) {
        return null;
    }

    public boolean skipsReceiverCheck() {
        return true;
    }

    public boolean isDeferredCollectionSet() {
        return false;
    }

    public String getSystemProperty(String key) {
        return "";
    }

    public boolean hasFlag(String appId, Object flag) {
        return false;
    }
}
