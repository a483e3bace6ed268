// Stand-in for com.google.android.gms.measurement.internal.zzai (a conditional user property: supplier
// gives its value).
package analytics;

import java.util.concurrent.atomic.AtomicReference;

public class Trigger {
    public final AtomicReference<Object> supplier = new AtomicReference<>();
}
