/*
 * Parcelable holder of four nullable boxed values, written with Parcel.writeValue so that null
 * fields survive the round trip.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState implements Parcelable {
    public Integer sortKey;
    public Integer position;
    public LocalizedName localizedName;
    public Boolean enabled;

    public SavedState(Integer sortKey, Integer position, LocalizedName localizedName, Boolean enabled) {
        this.sortKey = sortKey;
        this.position = position;
        this.localizedName = localizedName;
        this.enabled = enabled;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(this.sortKey);
        parcel.writeValue(this.position);
        // LocalizedName goes through writeValue as a Parcelable; CREATOR must read the four values
        // in this same order.
        parcel.writeValue(this.localizedName);
        parcel.writeValue(this.enabled);
    }

    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(25);

    public SavedState() {
    }
}
