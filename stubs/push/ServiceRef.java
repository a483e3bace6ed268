// Stand-in for com.google.android.gms.measurement.internal.zzho (the install-referrer client; app = the hub).
package push;

public class ServiceRef {
    public Object app;
}
