// Stand-in for com.google.android.gms.measurement.internal.zzlr (the measurement service connection).
package analytics;

public class ServiceConnectionHandler {
    public ServiceClient client;
}
