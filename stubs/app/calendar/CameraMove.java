// Stand-in for com.google.android.gms.maps.CameraUpdate.
package app.calendar;

import wrapper.IWrappedObject;

public final class CameraMove {
    public final IWrappedObject wrapped;

    public CameraMove(IWrappedObject wrapped) {
        this.wrapped = wrapped;
    }
}
