// Stand-in for com.google.android.gms.maps.model.RuntimeRemoteException.
package androidx.fragment.app;

import android.os.RemoteException;

public final class s_2 extends RuntimeException {
    public s_2(RemoteException cause) {
        super(cause);
    }
}
