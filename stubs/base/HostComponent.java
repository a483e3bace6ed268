// Stand-in for com.google.android.gms.measurement.internal.zzjp: a component of the measurement service
// hub (host).
package base;

public class HostComponent {
    public Object host;
}
