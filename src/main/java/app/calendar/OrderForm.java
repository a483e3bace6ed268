/*
 * Holds the eight free-text contact fields of a container order, all null until set. writeToParcel
 * writes them in a fixed order that differs from the declaration order.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The contact of a container order.
 */
public final class OrderForm implements Parcelable {
    public String name;
    public String street;
    public String postal_code;
    public String city;
    public String phone;
    public String company;
    public String mail;
    public String comment;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * ParcelCreator kind 1 reads the fields in this order.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Each writeString keeps null, so an unset field stays null after the round trip.
        parcel.writeString(this.name);
        parcel.writeString(this.mail);
        parcel.writeString(this.phone);
        parcel.writeString(this.street);
        parcel.writeString(this.postal_code);
        parcel.writeString(this.city);
        parcel.writeString(this.comment);
        parcel.writeString(this.company);
    }

    /**
     * Kind 1 must keep matching the write order in writeToParcel above.
     */
    public static final Parcelable.Creator<OrderForm> CREATOR = new ParcelCreator(1);

    public OrderForm() {
    }
}
