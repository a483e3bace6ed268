// Stand-in for com.google.android.gms.measurement.internal.zzjs (measurement startup options).
package analytics;

import com.google.android.gms.internal.measurement.P_2;

public class StartupOptions {
    public long setupId;
    public P_2 extras;
}
