// Stand-in for com.google.android.gms.maps.model.LatLng: b = latitude, j = longitude.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLng implements Parcelable {
    public final double b;
    public final double j;

    public LatLng(double latitude, double longitude) {
        this.b = Math.max(-90.0d, Math.min(90.0d, latitude));
        this.j = (-180.0d <= longitude && longitude < 180.0d) ? longitude : ((((longitude - 180.0d) % 360.0d) + 360.0d) % 360.0d) - 180.0d;
    }

    @Override
    public boolean equals(Object o) {
        // Compares with ==, so 0.0 equals -0.0 and a NaN latitude never equals itself; the library
        // compares bit patterns.
        return o instanceof LatLng && ((LatLng) o).b == b && ((LatLng) o).j == j;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(b) * 31 + Double.hashCode(j);
    }

    @Override
    public String toString() {
        return "lat/lng: (" + b + "," + j + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes bare doubles, unlike the library's framed SafeParcelable record.
        dest.writeDouble(b);
        dest.writeDouble(j);
    }

    public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            return new LatLng(in.readDouble(), in.readDouble());
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };
}
