/*
 * Parcelable record of one appointment category, so it can be passed between Android components.
 * Its fields are public and mutable. writeToParcel writes them in a fixed order that the creator
 * made from ParcelCreator kind 26 reads back, so adding or reordering a field means changing both
 * sides.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One appointment category ("MuellInfo-Termine"): its id (category), title (name) and description
 * (endName), its dates (entries) with their link (note), an info text, the reminder presets
 * (settings) and the link to its stops (query).
 */
public final class EventInfo implements Parcelable {
    public String category;
    public LocalizedName name;
    public LocalizedName endName;
    public List entries;
    public String note;
    public InfoText info;
    public PickupList settings;
    public String query;

    public EventInfo(LocalizedName name, LocalizedName endName, List entries, String note, InfoText info, PickupList settings, String query, String category) {
        this.name = name;
        this.endName = endName;
        this.entries = entries;
        this.note = note;
        this.info = info;
        this.settings = settings;
        this.query = query;
        this.category = category;
    }

    @Override
    public final int describeContents() {
        // Zero: no file descriptors are written.
        return 0;
    }

    /**
     * ParcelCreator kind 26 reads the fields in this order; a leading byte of 1 marks a date list.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(this.category);
        parcel.writeValue(this.name);
        parcel.writeValue(this.endName);
        // A null list is written as a single 0 byte, so on reading it stays distinct from an empty
        // list, which is written as 1 followed by the list.
        if (this.entries == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeList(this.entries);
        }
        parcel.writeValue(this.note);
        parcel.writeValue(this.info);
        parcel.writeValue(this.settings);
        parcel.writeValue(this.query);
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<EventInfo> CREATOR = new ParcelCreator(26);

    /**
     * Leaves every field null.
     */
    public EventInfo() {
    }
}
