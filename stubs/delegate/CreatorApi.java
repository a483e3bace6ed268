// Stand-in for com.google.android.gms.maps.internal.ICreator.
package delegate;

import android.os.RemoteException;

import wrapper.WrappedObject;

/**
 * ICreator has further methods.
 */
public interface CreatorApi {
    MapFragmentApi createMapFragment(WrappedObject activity) throws RemoteException;
}
