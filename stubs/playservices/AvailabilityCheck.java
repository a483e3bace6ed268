// Stand-in for com.google.android.gms.common.GoogleApiAvailability: reports Play services as present
// (0 = SUCCESS), so the map screens open over the Maps stand-in.
package playservices;

import android.content.Context;

public class AvailabilityCheck {
    public static final int REQUIRED_VERSION = 12451000;
    public static final AvailabilityCheck instance = new AvailabilityCheck();

    /**
     * Both arguments are ignored, unlike the library, which returns a nonzero code when Play
     * services are missing, disabled or older than the version asked for.
     */
    public int checkAvailability(Context context, int minVersion) {
        return 0;
    }
}
