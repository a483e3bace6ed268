// Stand-in for com.google.android.gms.measurement.internal.zzhf (a string preference).
package analytics;

public class StringPref {
    public String value;

    public String get() {
        return value;
    }

    public void set(String value) {
        this.value = value;
    }
}
