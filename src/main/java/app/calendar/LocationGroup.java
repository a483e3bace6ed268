/*
 * A BaseState subclass that adds a name, a list of locations, a last-update time and an InfoText,
 * and that writes them after the base-class fields when it is parcelled.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public final class LocationGroup extends BaseState {
    public static final Parcelable.Creator<LocationGroup> CREATOR = new ParcelCreator(22);
    public InfoText info;
    public List locations;
    public String name;

    @Override // BaseState
    public int describeContents() {
        return 0;
    }

    /**
     * Written to the parcel with writeValue, so a null value is allowed.
     */
    public Date lastUpdated;

    public LocationGroup(LocalizedName areaDescriptor, LocalizedName areaDescriptor2) {
        super(areaDescriptor, areaDescriptor2);
    }

    @Override // BaseState
    public String getName() {
        return this.name;
    }

    public LocationGroup(Parcel parcel) {
        super(parcel);
    }

    @Override // BaseState
    public String toString() {
        // Adds the label " Standorte" after the base-class text.
        return super.toString() + " Standorte";
    }

    @Override // BaseState
    public void writeToParcel(Parcel dest, int flags) {
        // The base-class fields come first, so the reading constructor has to call super(parcel)
        // before reading name, the list flag, lastUpdated and info.
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        // A marker byte of 0 or 1 tells the reader whether a list follows, so a null list comes
        // back as null and not as an empty list.
        if (this.locations == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.locations);
        }
        dest.writeValue(this.lastUpdated);
        dest.writeValue(this.info);
    }
}
