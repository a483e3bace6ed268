// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory's delegate holder (set by
// MapsInitializer, here map.internal.MapsSetup).
package icons;

import ipc.IconFactoryApi;

public final class IconFactoryHolder {
    public static IconFactoryApi factory;
}
