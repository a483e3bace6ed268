// Stand-in for com.google.android.gms.measurement.internal.zzli (the event logger): events are logged to
// logcat.
package k1;

import android.os.Bundle;
import android.util.Log;

public class C0_2 {
    /**
     * Ignores the timestamp and records nothing; the real logger stores the event for upload.
     */
    public void u(long timestamp, Bundle params, String origin, String name) {
        Log.v("FA", "Logging event: origin=" + origin + ", name=" + name + ", params=" + params);
    }

    public void C(long timestamp, Object value, String origin, String name) {
        Log.v("FA", "Setting user property: origin=" + origin + ", name=" + name + ", value=" + value);
    }
}
