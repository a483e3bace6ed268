// Stand-in for com.google.android.gms.measurement.internal.zzpk as a stored user-property value.
package analytics;

public class Flag {
    public Object value;

    public Object value() {
        return value;
    }
}
