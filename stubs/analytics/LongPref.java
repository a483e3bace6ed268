// Stand-in for com.google.android.gms.measurement.internal.zzhb (a long preference).
package analytics;

public class LongPref {
    public long value;

    public long get() {
        return value;
    }

    public void set(long value) {
        this.value = value;
    }
}
