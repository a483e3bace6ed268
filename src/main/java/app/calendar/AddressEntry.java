/*
 * Holds a reporter's name, address, phone and mail as plain mutable fields and writes them to a
 * Parcel for passing between components.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The reporter's contact on an illegal-dumping report.
 */
public final class AddressEntry implements Parcelable {
    public String firstName;
    public String lastName;
    public String street;
    public String zip;
    public String city;
    public String phone;
    public String email;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * ParcelCreator kind 10 reads the fields in this order.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The write order is street, firstName, zip, city, lastName, phone, email, not the
        // declaration order; moving one line here without the reader swaps fields on read.
        parcel.writeString(this.street);
        parcel.writeString(this.firstName);
        parcel.writeString(this.zip);
        parcel.writeString(this.city);
        parcel.writeString(this.lastName);
        parcel.writeString(this.phone);
        parcel.writeString(this.email);
    }

    public static final Parcelable.Creator<AddressEntry> CREATOR = new ParcelCreator(10);

    public AddressEntry() {
    }
}
