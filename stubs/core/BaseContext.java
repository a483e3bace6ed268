// Stand-in for com.google.android.gms.measurement.internal.zzjp (a component with its hub, app).
package core;

public class BaseContext {
    public Object app;
}
