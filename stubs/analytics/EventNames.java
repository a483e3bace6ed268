// Stand-in for com.google.android.gms.measurement.internal.zzjy (event name tables): translate maps a name
// from one table to the other.
package analytics;

public final class EventNames {
    public static final String[] sourceNames = {"ad_click", "app_background", "app_clear_data", "app_exception", "app_remove", "app_update", "first_open", "screen_view", "session_start", "user_engagement"};
    public static final String[] targetNames = {"_ac", "_ab", "_cd", "_ae", "_ui", "_au", "_f", "_vs", "_s", "_e"};

    public static String translate(String name, String[] from, String[] to) {
        for (int i = 0; i < Math.min(from.length, to.length); i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }

    public String formatName(String name) {
        return name;
    }

    public String formatParamName(String name) {
        return name;
    }
}
