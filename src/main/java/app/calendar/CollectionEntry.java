/*
 * Immutable calendar entry that can travel through a Parcel; writeToParcel and the Parcel
 * constructor must handle the fields in the same order, which differs from the declaration order.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

public final class CollectionEntry implements Parcelable {
    public final InfoText route;
    public final String title;
    public final LocalizedName start;
    public final LocalizedName end;
    public final boolean allDay;
    public final String note;
    public final LocalizedName reminder;

    public CollectionEntry(InfoText route, String title, LocalizedName start, LocalizedName end, boolean allDay, String note, LocalizedName reminder) {
        this.route = route;
        this.title = title;
        this.start = start;
        this.end = end;
        this.allDay = allDay;
        this.note = note;
        this.reminder = reminder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written in the order route, title, start, allDay, end, note, reminder; the Parcel
        // constructor reads in exactly this order, so moving or adding a field here needs the same
        // change there.
        parcel.writeValue(route);
        parcel.writeString(title);
        parcel.writeValue(start);
        // allDay is stored as one byte, 1 or 0; reading treats any nonzero byte as true.
        parcel.writeByte(allDay ? (byte) 1 : 0);
        parcel.writeValue(end);
        parcel.writeString(note);
        parcel.writeValue(reminder);
    }

    public CollectionEntry(Parcel parcel) {
        // Each readValue gets the class loader of the type it expects so the stored objects can be
        // recreated.
        route = (InfoText) parcel.readValue(InfoText.class.getClassLoader());
        title = parcel.readString();
        start = (LocalizedName) parcel.readValue(LocalizedName.class.getClassLoader());
        allDay = parcel.readByte() != 0;
        end = (LocalizedName) parcel.readValue(LocalizedName.class.getClassLoader());
        note = parcel.readString();
        reminder = (LocalizedName) parcel.readValue(LocalizedName.class.getClassLoader());
    }

    public static final Creator<CollectionEntry> CREATOR = new ParcelCreator(15);
}
