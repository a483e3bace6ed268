// Stand-in for the IGoogleMapDelegate binder proxy under the name MapCallbackStub uses (see mapsapi.MapDelegate).
package delegate;

import android.os.IBinder;

import mapsapi.MapDelegate;

public final class MapDelegateProxy extends MapDelegate {
    public MapDelegateProxy(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }
}
