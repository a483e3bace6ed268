// Stand-in for com.google.android.gms.measurement.internal.zzpk (a user property).
package analytics;

import java.util.concurrent.atomic.AtomicReference;

public class UserProperty {
    public String appId;
    public final AtomicReference<Object> value = new AtomicReference<>();
}
