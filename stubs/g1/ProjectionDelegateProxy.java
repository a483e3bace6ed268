// Stand-in for com.google.android.gms.maps.internal.IProjectionDelegate (its binder proxy).
package g1;

import android.os.IBinder;

import remote.RemoteProxy;

public final class ProjectionDelegateProxy extends RemoteProxy {
    public ProjectionDelegateProxy(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }
}
