// Stand-in for com.google.android.gms.measurement.internal.zzlw (the current-screen holder of the measurement
// hub: app = the hub, service = its service client, current = the current screen).
package k1;

public class ContextHolder {
    public Object app;
    public analytics.ServiceClient service;
    public Object current;

    public void update() {
    }

    public void notifyReady() {
    }
}
