// Stand-in for com.google.android.gms.maps.MapsInitializer: sets up the icon factory of the in-process
// maps renderer once.
package map.internal;

import android.content.Context;

import icons.IconFactoryHolder;
import ipc.IconFactoryProxy;
import mapsapi.LocalMaps;

public final class MapsSetup {
    /**
     * Never throws and sets up only the icon factory; the real initializer also prepares
     * CameraUpdateFactory.
     */
    public static synchronized void ensureInitialized(Context context) throws services.ServicesUnavailableException {
        if (IconFactoryHolder.factory == null) {
            IconFactoryHolder.factory = new IconFactoryProxy(new LocalMaps.IconFactory());
        }
    }
}
