// Stand-in for com.google.android.gms.measurement.internal.zzjc (the measurement service binder).
package analytics;

public class MeasurementBinder {
    public final Uploader uploader = new Uploader();
}
