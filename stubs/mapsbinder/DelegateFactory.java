// Stand-in for IMarkerDelegate.Stub.asInterface of Play services' maps client.
package mapsbinder;

import android.os.IBinder;
import android.os.IInterface;

public final class DelegateFactory {
    public static MarkerDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        return local instanceof MarkerDelegate ? (MarkerDelegate) local : new MarkerDelegateProxy(binder);
    }
}
