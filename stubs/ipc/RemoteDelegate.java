// Stand-in for the maps binder proxy base under the name AlarmRegistry uses (see remote.RemoteProxy).
package ipc;

import android.os.IBinder;

import remote.RemoteProxy;

public class RemoteDelegate extends RemoteProxy {
    public RemoteDelegate(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }
}
