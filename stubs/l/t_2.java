// Stand-in for com.google.android.datatransport.runtime.EventInternal.Builder (c = build).
package l;

import java.util.Map;

import x0.EncodedPayload;
import x0.h_2;

public final class t_2 {
    public String a;
    public Integer b;
    public EncodedPayload c;
    public long d;
    public long e;
    public Map<String, String> f_2;

    /**
     * No required-field check: the real build throws IllegalStateException for missing values.
     */
    public h_2 c() {
        return new h_2(a, b, c, d, e, f_2);
    }
}
