// Stand-in for the binder proxy base of Play services' common client (com.google.android.gms.internal.common.zza),
// see remote.RemoteProxy.
package binder;

import android.os.IBinder;

import remote.RemoteProxy;

public class BinderProxy extends RemoteProxy {
    public BinderProxy(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }
}
