/*
 * Holds a place as coordinates, address, postcode and a localized description, and writes them to
 * a Parcel for passing between components. Whatever reads the parcel must read the fields in the
 * same order they are written.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

public final class PlaceInfo implements Parcelable {
    /**
     * The 20 is passed straight to ParcelCreator, which builds PlaceInfo objects from a parcel.
     */
    public static final Parcelable.Creator<PlaceInfo> CREATOR = new ParcelCreator(20);
    public String address;
    public LocalizedName description;
    public double latitude;
    public double longitude;
    public String postcode;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        // writeValue also records nulls, so null strings and a null description go through. The
        // description's runtime type must be one that Parcel.writeValue can write.
        parcel.writeValue(this.address);
        parcel.writeValue(this.postcode);
        parcel.writeValue(this.description);
    }
}
