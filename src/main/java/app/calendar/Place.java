/*
 * Holds one map marker's position and two names, and writes the three values to a Parcel as tagged
 * values, so any of them may be null.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * One map marker: its position, its title (street) and its snippet (city).
 */
public final class Place implements Parcelable {
    /**
     * LatLng is Parcelable, so writeValue stores it as a parcelable value.
     */
    public LatLng location;
    public LocalizedName street;
    public LocalizedName city;

    /**
     * The texts are the same in both languages.
     */
    public Place(LatLng location, String street, String city) {
        this.location = location;
        // A null text gives a null name, not a name with null texts.
        this.street = street != null ? new LocalizedName(street, street) : null;
        this.city = city != null ? new LocalizedName(city, city) : null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * ParcelCreator kind 9 reads the fields in this order.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(this.location);
        parcel.writeValue(this.street);
        parcel.writeValue(this.city);
    }

    public static final Parcelable.Creator<Place> CREATOR = new ParcelCreator(9);

    /**
     * Leaves all three fields null.
     */
    public Place() {
    }
}
