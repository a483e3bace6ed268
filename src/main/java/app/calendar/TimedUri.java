/*
 * Parcelable record of a message attachment: id, date and uri are written in a fixed order, and
 * the shared creator reads them back in that order.
 */
package app.calendar;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One attachment of a message (table nachricht_anhang): the file's Uri and when it was added. id is
 * the database row and is reassigned on every save.
 */
public final class TimedUri implements Parcelable {
    /**
     * Not final, so a save can write the new row id back.
     */
    public long id;
    public Date date;
    public final Uri uri;

    public TimedUri(long id, Date date, Uri uri) {
        this.id = id;
        this.date = date;
        this.uri = uri;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * MessageParcelCreator kind 3 reads the fields in this order.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.id);
        // writeValue is used instead of a typed write, so a null date or uri also goes through the
        // parcel.
        parcel.writeValue(this.date);
        parcel.writeValue(this.uri);
    }

    public static final Parcelable.Creator<TimedUri> CREATOR = new MessageParcelCreator(3);
}
