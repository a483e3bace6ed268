// Stand-in for the IBitmapDescriptorFactoryDelegate binder proxy (codes as in Play services: 5
// defaultMarkerWithHue, 6 fromBitmap).
package ipc;

import android.os.IBinder;

import remote.RemoteProxy;

public final class IconFactoryProxy extends RemoteProxy implements IconFactoryApi {
    public IconFactoryProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate", 2);
    }
}
