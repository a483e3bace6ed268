// Stand-in for com.google.android.gms.measurement.internal.zzjq (the event logger of the measurement
// service): events are logged to logcat.
package measurement;

import android.os.Bundle;
import android.util.Log;

public class MeasurementClient {
    public final MeasurementService service = new MeasurementService();

    public void logEvent(String origin, String name, Bundle params, boolean fromClient, boolean interceptable, long timestamp) {
        Log.v("FA", "Logging event: origin=" + origin + ", name=" + name + ", params=" + params);
    }
}
