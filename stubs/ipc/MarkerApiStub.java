// Stand-in for IMarkerDelegate.Stub.asInterface under the name MapCallbackStub uses.
package ipc;

import android.os.IBinder;

import mapsbinder.DelegateFactory;

public final class MarkerApiStub {
    public static MarkerApi asInterface(IBinder binder) {
        return DelegateFactory.asInterface(binder);
    }
}
