/*
 * A parcelable list of FormDefinition items with a case-insensitive lookup by title.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class StreetNameList implements Parcelable {
    public static final Parcelable.Creator<StreetNameList> CREATOR = new ParcelCreator(5);
    public List items;

    @Override // Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Linear search that returns the first item whose title equals name, ignoring case. For
     * example, "Hauptstrasse" matches "HAUPTSTRASSE". Null items, null titles and a null list are
     * skipped, and the result is null when nothing matches.
     */
    public FormDefinition findByName(String name) {
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                FormDefinition info = (FormDefinition) this.items.get(i);
                if (!(info == null || info.title == null || info.title.compareToIgnoreCase(name) != 0)) {
                    return info;
                }
            }
        }
        return null;
    }

    public String toString() {
        if (this.items != null) {
            // Uses the list's own toString. A null list gives an empty string.
            return this.items.toString();
        }
        return "";
    }

    @Override // Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // Only the marker byte is written for a null list, and 1 followed by the list otherwise.
        if (this.items == null) {
            dest.writeByte((byte) 0);
            return;
        }
        dest.writeByte((byte) 1);
        dest.writeList(this.items);
    }
}
