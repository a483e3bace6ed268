// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor.
package mapmodel;

import wrapper.IWrappedObject;

public final class MarkerIcon {
    public final IWrappedObject wrapped;

    public MarkerIcon(IWrappedObject wrapped) {
        this.wrapped = wrapped;
    }
}
