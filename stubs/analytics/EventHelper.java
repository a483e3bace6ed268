// Stand-in for com.google.android.gms.measurement.internal.zzqa (event utilities).
package analytics;

import android.os.Bundle;

public class EventHelper {
    public Object sanitizeParam(Object value, String name) {
        return value instanceof String || value instanceof Long || value instanceof Double || value instanceof Integer ? value : null;
    }

    public void putParam(Bundle bundle, String name, Object value) {
        if (value instanceof Long || value instanceof Integer) {
            bundle.putLong(name, ((Number) value).longValue());
        } else if (value instanceof Double) {
            bundle.putDouble(name, (Double) value);
        } else if (value != null) {
            bundle.putString(name, value.toString());
        }
    }

    public void onDone(String value, Object receiver) {
    }

    public Event buildEvent(String name, Bundle params, String origin, long timestamp, boolean checked) {
        return new Event(name, new Params(params == null ? new Bundle() : params), origin, timestamp);
    }
}
