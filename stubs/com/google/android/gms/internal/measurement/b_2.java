// Stand-in for com.google.android.gms.internal.measurement.zzaa: an event for the script engine (a = name).
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

public final class b_2 implements Cloneable {
    public final String a;
    public final long timestamp;
    public final Map params;

    public b_2(String name, long timestamp, Map params) {
        this.a = name;
        this.timestamp = timestamp;
        this.params = params;
    }

    @Override
    public b_2 clone() {
        return new b_2(a, timestamp, new HashMap(params));
    }
}
