// Stand-in for com.google.android.gms.measurement.internal.zzlt (a screen view).
package analytics;

public class ScreenInfo {
    public long id;
    public String name;
    public String className;
}
