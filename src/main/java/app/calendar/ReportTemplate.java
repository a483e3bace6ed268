/*
 * Immutable Parcelable holding a template's type, name, start, end, all-day flag, repeat list,
 * location and until value. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so a change to one order must be copied to the other, or the fields
 * after it will be read wrongly.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

public final class ReportTemplate implements Parcelable
{

    //region Parcelable
    public static final Parcelable.Creator<ReportTemplate> CREATOR = new ParcelCreator(12);

    @SuppressWarnings("unchecked")
    public ReportTemplate(final Parcel in) {
        // readValue accepts nulls, so type, start, end, repeat and until may be null after the
        // round trip.
        this.type = (InfoText)in.readValue(InfoText.class.getClassLoader());
        this.name = in.readString();
        this.start = (LocalizedName)in.readValue(LocalizedName.class.getClassLoader());
        // The flag is stored as one byte, and any non-zero byte reads as true.
        this.allDay = in.readByte() != 0;
        this.end = (LocalizedName)in.readValue(LocalizedName.class.getClassLoader());
        this.repeat = (StreetNameList)in.readValue(StreetNameList.class.getClassLoader());
        this.location = in.readString();
        this.until = (LocalizedName)in.readValue(LocalizedName.class.getClassLoader());
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(final Parcel parcel, final int ignored) {
        parcel.writeValue(this.type);
        parcel.writeString(this.name);
        parcel.writeValue(this.start);
        // True is written as 1 and false as 0, matching the non-zero test in the Parcel
        // constructor.
        parcel.writeByte((byte)(this.allDay ? 1: 0));
        parcel.writeValue(this.end);
        parcel.writeValue(this.repeat);
        parcel.writeString(this.location);
        parcel.writeValue(this.until);
    }
    //endregion Parcelable

    //region model data
    public final InfoText type;

    public final String name;

    public final LocalizedName start;

    public final boolean allDay;

    public final LocalizedName end;

    public final StreetNameList repeat;

    public final String location;

    public final LocalizedName until;
    //endregion model data

    public ReportTemplate(final InfoText type, final String name,
                          final LocalizedName start, final LocalizedName end, final boolean allDay, final StreetNameList repeat,
                          final String location, final LocalizedName until) {
        super();
        this.type = type;
        this.name = name;
        this.start = start;
        // The constructor takes end before allDay, while the parcel stores allDay before end.
        this.end = end;
        this.allDay = allDay;
        this.repeat = repeat;
        this.location = location;
        this.until = until;
    }
}
