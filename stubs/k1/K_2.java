// Stand-in for com.google.android.gms.measurement.internal.zzgo (the measurement logger; f = error,
// n = verbose). Logs to logcat under "FA".
package k1;

import android.util.Log;

public class K_2 {
    public final Level f = new Level(Log.ERROR);
    public final Level n = new Level(Log.VERBOSE);

    /** One level (zzgm): a = message, b = message with a value, c = with two values. */
    public static final class Level {
        public final int level;

        Level(int level) {
            this.level = level;
        }

        /**
         * Skips the Log.isLoggable check the real logger makes, so verbose lines always print.
         */
        public void a(String message) {
            Log.println(level, "FA", message);
        }

        public void b(Object value, String message) {
            Log.println(level, "FA", message + ": " + value);
        }

        public void c(String message, Object first, Object second) {
            Log.println(level, "FA", message + ": " + first + ", " + second);
        }
    }
}
