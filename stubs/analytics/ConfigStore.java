// Stand-in for com.google.android.gms.measurement.internal.zzib (remote configs per app: none here).
package analytics;

import java.util.HashMap;
import java.util.Map;

import collection.IndexedMap;

public class ConfigStore {
    public final IndexedMap configs = new IndexedMap();
    public final Map engines = new HashMap();
}
