// Stand-in for com.google.android.gms.measurement.internal.zzgi (measurement flags).
package analytics;

public final class Flags {
    public static final Object remoteConfigCheck = "measurement.remove_app_background.client";
}
