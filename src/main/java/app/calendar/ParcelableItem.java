/*
 * Parcelable pair of a LocalizedName and a string. Both are written and read in the same order,
 * location then name.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class ParcelableItem implements Parcelable {
    public LocalizedName location;
    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        LocalizedName localizedName = this.location;
        // Shows the localized name, or an empty string when location is null.
        return localizedName != null ? localizedName.getLocalizedName() : "";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(this.location);
        parcel.writeString(this.name);
    }

    /**
     * Android rebuilds instances from a parcel through this static CREATOR field.
     */
    public static final Parcelable.Creator<ParcelableItem> CREATOR = new MessageParcelCreator(6);

    public ParcelableItem(LocalizedName location, String name) {
        this.location = location;
        this.name = name;
    }

    public ParcelableItem(Parcel parcel) {
        try {
            // The read order must match writeToParcel. A ClassCastException is logged and leaves
            // both fields null.
            this.location = (LocalizedName) parcel.readValue(LocalizedName.class.getClassLoader());
            this.name = parcel.readString();
        } catch (ClassCastException e) {
            Log.e(getClass().getName(), "read from parcel failed", e);
            this.location = null;
            this.name = null;
        }
    }
}
