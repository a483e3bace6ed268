// Stand-in for the IMarkerDelegate binder proxy of Play services' maps client.
package mapsbinder;

import android.os.IBinder;

import ipc.RemoteDelegate;

public final class MarkerDelegateProxy extends RemoteDelegate implements MarkerDelegate {
    public MarkerDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 2);
    }
}
