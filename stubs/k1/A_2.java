// Stand-in for com.google.android.gms.measurement.internal.zzgi (the measurement flags) and zzam (the config
// that reads them: s = long value, v = boolean value). Every flag gives its default.
package k1;

public class A_2 {
    public static final z_2 R = new z_2("measurement.sdk.attribution.cache.ttl", 604800000L);
    public static final z_2 Z = new z_2("measurement.session_stitching_token_enabled", false);
    public static final z_2 c0 = new z_2("measurement.sgtm.client.scion_upload_action", false);
    public static final z_2 p0 = new z_2("measurement.session.engagement_interval", false);

    /**
     * Ignores appId, so no per-app override applies; the real config looks flags up per app.
     */
    public long s(String appId, z_2 flag) {
        return (Long) flag.defaultValue;
    }

    public boolean v(String appId, z_2 flag) {
        return (Boolean) flag.defaultValue;
    }
}
