// Stand-in for com.google.android.gms.measurement.internal.zzio (the measurement service hub) as the
// event-listener code sees it: its clock.
package measurement;

public class MeasurementService {
    public final Object clock = new Object();
}
