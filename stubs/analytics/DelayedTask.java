// Stand-in for com.google.android.gms.measurement.internal.zzaz (a delayed measurement job).
package analytics;

public class DelayedTask {
    public long scheduledTime;

    public void fire() {
    }
}
