// Stand-in for com.google.android.gms.measurement.internal.zzhb (a long preference): a = get, b = set.
package k1;

public class S_2 {
    /**
     * Starts at 0 and is kept only in memory; the real preference falls back to its own default.
     */
    public long value;

    public long a() {
        return value;
    }

    public void b(long value) {
        this.value = value;
    }
}
