// Stand-in for the binder stubs that carry a map listener to the maps renderer (zzi for
// IInfoWindowAdapter: 1 getInfoWindow, 2 getInfoContents; zzae for IOnMarkerClickListener: 1).
package listeners;

import android.os.Parcel;
import android.view.View;

import binder.BinderStub;
import map.internal.MapReadyListener;
import mapsbinder.DelegateFactory;
import model.MarkerData;
import wrapper.WrappedObject;

public final class ListenerWrapper extends BinderStub {
    public final Object listener;

    public ListenerWrapper(InfoWindowAdapter adapter) {
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter", 1);
        this.listener = adapter;
    }

    public ListenerWrapper(MapReadyListener clickListener) {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 1);
        this.listener = clickListener;
    }

    public ListenerWrapper(MarkerClickListener infoClickListener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 1);
        this.listener = infoClickListener;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        MarkerData marker = new MarkerData(DelegateFactory.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        if (listener instanceof MarkerClickListener) {
            ((MarkerClickListener) listener).onInfoWindowClick(marker);
        } else if (listener instanceof MapReadyListener) {
            reply.writeInt(((MapReadyListener) listener).onMarkerClick(marker) ? 1 : 0);
        } else {
            InfoWindowAdapter adapter = (InfoWindowAdapter) listener;
            // Any code other than 1 is answered with the contents view, and every code returns
            // true, including with the click listeners. The real binder stubs handle only the
            // codes they define and return false for the rest.
            View view = code == 1 ? adapter.getInfoWindow(marker) : adapter.getInfoContents(marker);
            reply.writeStrongBinder(new WrappedObject(view));
        }
        return true;
    }
}
