/*
 * Parcelable record of an owner name, label and text, plus optional template, note, extra, code,
 * attachment list and address entry. The writer and the Parcel constructor must keep the same
 * field order; label is written last even though it is declared second. The attachment list is
 * preceded by a 0 or 1 flag, so a null list comes back as null rather than empty.
 */
package app.calendar;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class Report implements Parcelable
{

    public static final Parcelable.Creator<Report> CREATOR = new ParcelCreator(11);

    public final LocalizedName owner;

    public final String label;

    public final String text;

    public ReportTemplate info;
    public String note;
    public String extra;
    public String code;
    /// attachment URIs
    public ArrayList attachments;
    public AddressEntry reminder;

    //region Parcelable
    @Override
    public void writeToParcel(final Parcel parcel, final int ignored) {
        parcel.writeValue(this.owner);
        parcel.writeString(this.text);
        parcel.writeValue(this.info);
        parcel.writeValue(this.note);
        parcel.writeValue(this.extra);
        parcel.writeValue(this.code);
        parcel.writeValue(this.reminder);
        // Flag 0 means no list follows; flag 1 means a list follows, which may be empty.
        if (this.attachments == null) parcel.writeByte((byte)0);
        else {
            parcel.writeByte((byte)1);
            parcel.writeList(this.attachments);
        }
        parcel.writeString(this.label);
    }
    @SuppressWarnings("unchecked")
    public Report(final Parcel in) {
        this.owner = (LocalizedName)in.readValue(LocalizedName.class.getClassLoader());
        this.text = in.readString();
        this.info = (ReportTemplate)in.readValue(ReportTemplate.class.getClassLoader());
        this.note = (String)in.readValue(String.class.getClassLoader());
        this.extra = (String)in.readValue(String.class.getClassLoader());
        this.code = (String)in.readValue(String.class.getClassLoader());
        this.reminder = (AddressEntry)in.readValue(AddressEntry.class.getClassLoader());
        if (in.readByte() == 1) {
            this.attachments = new ArrayList();
            // Items are read with the Uri class loader, so the list is expected to hold Uri
            // objects.
            in.readList(this.attachments, Uri.class.getClassLoader());
        }
        else this.attachments = null;
        // Read last to match the order used in writeToParcel.
        this.label = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }
    //endregion Parcelable

    public Report(final LocalizedName owner, final String label, final String text) {
        super();
        this.owner = owner;
        this.label = label;
        this.text = text;
        // Optional fields start null and, being non-final, can be set after construction.
        this.info = null;
        this.note = null;
        this.extra = null;
        this.code = null;
        this.attachments = null;
        this.reminder = null;
    }
}
