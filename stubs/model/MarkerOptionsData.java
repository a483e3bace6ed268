// Stand-in for com.google.android.gms.maps.model.MarkerOptions.
package model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import mapmodel.MarkerIcon;
import wrapper.WrappedObject;

public class MarkerOptionsData implements Parcelable {
    public LatLng position;
    public String title;
    public String snippet;
    public MarkerIcon icon;
    public boolean draggable;
    public int markerType;

    public MarkerOptionsData placeAt(LatLng latLng) {
        this.position = latLng;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only these six fields, where MarkerOptions' parcel also carries anchor, alpha,
     * rotation, flat, visibility and z-index.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(position, flags);
        dest.writeString(title);
        dest.writeString(snippet);
        dest.writeStrongBinder(icon == null ? null : icon.wrapped.asBinder());
        dest.writeInt(draggable ? 1 : 0);
        dest.writeInt(markerType);
    }

    public static final Parcelable.Creator<MarkerOptionsData> CREATOR = new Parcelable.Creator<MarkerOptionsData>() {
        @Override
        public MarkerOptionsData createFromParcel(Parcel in) {
            MarkerOptionsData options = new MarkerOptionsData();
            options.position = in.readParcelable(LatLng.class.getClassLoader(), LatLng.class);
            options.title = in.readString();
            options.snippet = in.readString();
            android.os.IBinder icon = in.readStrongBinder();
            options.icon = icon == null ? null : new MarkerIcon(WrappedObject.asInterface(icon));
            options.draggable = in.readInt() != 0;
            options.markerType = in.readInt();
            return options;
        }

        @Override
        public MarkerOptionsData[] newArray(int size) {
            return new MarkerOptionsData[size];
        }
    };
}
