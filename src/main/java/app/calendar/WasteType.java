/*
 * Parcelable pair of a waste item's name and count. It is built empty and then filled through its
 * public fields.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of a bulky-waste registration and how many of it.
 */
public final class WasteType implements Parcelable {
    public String name;
    public int amount;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * ParcelCreator's default kind reads the fields in this order.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // name may be null; writeString carries a null through.
        parcel.writeString(this.name);
        parcel.writeInt(this.amount);
    }

    public static final Parcelable.Creator<WasteType> CREATOR = new ParcelCreator(29);

    public WasteType() {
    }
}
