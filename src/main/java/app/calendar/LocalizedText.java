/*
 * A parcelable record of a title, a description, and German and English LocalizedName values,
 * which uses the title as its text form.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

public final class LocalizedText implements Parcelable {
    public static final Parcelable.Creator<LocalizedText> CREATOR = new ParcelCreator(6);
    public String description;
    public LocalizedName englishText;
    public LocalizedName germanText;
    public String title;

    @Override // Parcelable
    public int describeContents() {
        return 0;
    }

    public String toString() {
        // A null title gives an empty string instead of "null".
        return this.title != null ? this.title : "";
    }

    @Override // Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeValue(this.germanText);
        dest.writeValue(this.englishText);
    }
}
