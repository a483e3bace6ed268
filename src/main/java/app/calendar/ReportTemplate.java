package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable template; the constructor reading from a Parcel must follow the same field order as
 * writeToParcel.
 */
public final class ReportTemplate implements Parcelable
{

    //region Parcelable
    public static final Parcelable.Creator<ReportTemplate> CREATOR = new ParcelCreatorFactory(12);

    @SuppressWarnings("unchecked")
    public ReportTemplate(final Parcel in) {
        this.type = (InfoText)in.readValue(InfoText.class.getClassLoader());
        this.name = in.readString();
        this.start = (AreaDescriptor)in.readValue(AreaDescriptor.class.getClassLoader());
        // allDay travels as one byte, 1 for true and 0 for false; any nonzero value reads back as
        // true.
        this.allDay = in.readByte() != 0;
        this.end = (AreaDescriptor)in.readValue(AreaDescriptor.class.getClassLoader());
        this.repeat = (FieldSet)in.readValue(FieldSet.class.getClassLoader());
        this.location = in.readString();
        this.until = (AreaDescriptor)in.readValue(AreaDescriptor.class.getClassLoader());
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(final Parcel parcel, final int ignored) {
        // Order: type, name, start, allDay, end, repeat, location, until. Changing it breaks
        // reading of existing parcels.
        parcel.writeValue(this.type);
        parcel.writeString(this.name);
        parcel.writeValue(this.start);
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

    public final AreaDescriptor start;

    public final boolean allDay;

    public final AreaDescriptor end;

    public final FieldSet repeat;

    public final String location;

    public final AreaDescriptor until;
    //endregion model data

    public ReportTemplate(final InfoText type, final String name,
                          final AreaDescriptor start, final AreaDescriptor end, final boolean allDay, final FieldSet repeat,
                          final String location, final AreaDescriptor until) {
        super();
        this.type = type;
        this.name = name;
        this.start = start;
        this.end = end;
        this.allDay = allDay;
        this.repeat = repeat;
        this.location = location;
        this.until = until;
    }
}
