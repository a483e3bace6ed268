// Stand-in for com.google.android.gms.common.api.internal.ConnectionCallbacks (minified: d = onConnected,
// a = onConnectionSuspended).
package N0;

public interface d_2 {
    void d();

    void a(int cause);
}
