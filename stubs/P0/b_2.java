// Stand-in for com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks
// (minified: d = onConnected, a = onConnectionSuspended).
package P0;

public interface b_2 {
    void d();

    void a(int cause);
}
