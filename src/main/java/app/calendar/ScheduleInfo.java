/*
 * A parcelable pair of a list of entries and an InfoText notice.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleInfo implements Parcelable {
    public static final Parcelable.Creator<ScheduleInfo> CREATOR = new ParcelCreator(21);
    public List entries;
    public InfoText notice;

    @Override // Parcelable
    public int describeContents() {
        return 0;
    }

    public ScheduleInfo(ArrayList arrayList, InfoText infoText) {
        this.entries = arrayList;
        this.notice = infoText;
    }

    public ScheduleInfo() {
    }

    @Override // Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // The marker byte before the list lets a null list be told apart from an empty one when
        // the parcel is read.
        if (this.entries == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.entries);
        }
        dest.writeValue(this.notice);
    }
}
