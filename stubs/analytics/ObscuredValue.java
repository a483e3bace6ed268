// Stand-in for com.google.android.gms.measurement.internal.zzgn: a logged value kept out of the log text.
package analytics;

public final class ObscuredValue {
    public final String value;

    public ObscuredValue(String value) {
        this.value = value;
    }
}
