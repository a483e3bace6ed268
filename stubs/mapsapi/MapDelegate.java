// Stand-in for com.google.android.gms.maps.internal.IGoogleMapDelegate (its binder proxy).
package mapsapi;

import android.os.IBinder;

import ipc.RemoteDelegate;

/**
 * Unlike the Play services map delegate proxy, this stub defines no map calls of its own; it only
 * keeps the binder and the descriptor.
 */
public class MapDelegate extends RemoteDelegate {
    public MapDelegate(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }
}
