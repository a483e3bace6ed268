// Stand-in for com.google.android.gms.maps.model.Marker: talks to its IMarkerDelegate (codes as in Play
// services: 3 setPosition, 4 getPosition, 6 getTitle, 8 getSnippet, 11 showInfoWindow).
package model;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.s_2;

import com.google.android.gms.maps.model.LatLng;

import ipc.ParcelCodec;
import mapsbinder.MarkerDelegate;
import remote.RemoteProxy;

public class MarkerData {
    public final MarkerDelegate delegate;

    public MarkerData(MarkerDelegate delegate) {
        this.delegate = delegate;
    }

    private Parcel call(int code, LatLng position) {
        try {
            RemoteProxy proxy = (RemoteProxy) delegate;
            Parcel data = proxy.obtain();
            if (position != null) {
                ParcelCodec.writeParcelable(data, position);
            }
            return proxy.callForReply(data, code);
        } catch (RemoteException e) {
            throw new s_2(e);
        }
    }

    public LatLng getPosition() {
        Parcel reply = call(4, null);
        LatLng position = (LatLng) ParcelCodec.readParcelable(reply, LatLng.CREATOR);
        reply.recycle();
        return position;
    }

    public void moveTo(LatLng position) {
        call(3, position).recycle();
    }

    public String getTitle() {
        Parcel reply = call(6, null);
        String title = reply.readString();
        reply.recycle();
        return title;
    }

    public String getSnippet() {
        Parcel reply = call(8, null);
        String snippet = reply.readString();
        reply.recycle();
        return snippet;
    }

    public void showInfoWindow() {
        call(11, null).recycle();
    }

    @Override
    public boolean equals(Object o) {
        // Compares binder identity locally, unlike Marker, which asks the delegate over binder;
        // hashCode likewise uses the binder's hash rather than a remote call.
        return o instanceof MarkerData && ((MarkerData) o).delegate.asBinder() == delegate.asBinder();
    }

    @Override
    public int hashCode() {
        return delegate.asBinder().hashCode();
    }
}
