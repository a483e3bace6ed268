// Stand-in for com.google.android.gms.measurement.internal.zzpj (converts events between the measurement
// and script-engine forms).
package analytics;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.internal.measurement.G0_2;
import com.google.android.gms.internal.measurement.b_2;

public class Converter {
    public void addValue(G0_2 param, Object value) {
        param.value = value;
    }

    public static Event toEvent(b_2 event) {
        Bundle bundle = new Bundle();
        for (Object entry : event.params.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            bundle.putString(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        return new Event(event.a, new Params(bundle), "app", event.timestamp);
    }

    public static HashMap toMap(Bundle bundle, boolean all) {
        HashMap map = new HashMap();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map;
    }
}
