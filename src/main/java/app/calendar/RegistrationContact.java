/*
 * Holds the ten text fields of a registration contact and checks whether the required ones are
 * filled. writeToParcel writes all ten in a fixed order that starts with the address, not the
 * name.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The contact of a bulky-waste registration.
 */
public final class RegistrationContact implements Parcelable {
    public String firstName;
    public String lastName;
    public String street;
    public String houseNumber;
    public String postalCode;
    public String city;
    public String email;
    public String phone;
    public String mobile;
    public String note;

    /**
     * True when every field the form requires (all but phone, mobile and note) is filled in.
     */
    public final boolean isComplete() {
        // Short-circuits at the first field that AppUtils reports as null or empty, so a contact
        // with only an email still counts as incomplete.
        return !AppUtils.isNullOrEmpty(this.firstName) && !AppUtils.isNullOrEmpty(this.lastName)
                && !AppUtils.isNullOrEmpty(this.street) && !AppUtils.isNullOrEmpty(this.houseNumber)
                && !AppUtils.isNullOrEmpty(this.postalCode) && !AppUtils.isNullOrEmpty(this.city)
                && !AppUtils.isNullOrEmpty(this.email);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * ParcelCreator kind 14 reads the fields in this order.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.street);
        parcel.writeString(this.houseNumber);
        parcel.writeString(this.postalCode);
        parcel.writeString(this.city);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.note);
        parcel.writeString(this.phone);
        parcel.writeString(this.email);
        parcel.writeString(this.mobile);
    }

    /**
     * Kind 14 selects this class's reader in the shared ParcelCreator.
     */
    public static final Parcelable.Creator<RegistrationContact> CREATOR = new ParcelCreator(14);

    /**
     * All fields start null, so a new contact is incomplete.
     */
    public RegistrationContact() {
    }
}
