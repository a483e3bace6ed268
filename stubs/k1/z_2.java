// Stand-in for com.google.android.gms.measurement.internal.zzgg: one measurement flag with its default.
package k1;

public final class z_2 {
    public final String name;
    public final Object defaultValue;

    public z_2(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
