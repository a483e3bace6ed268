/*
 * Parcelable item that adds a free-text note to the fields of ParcelableItem; CREATOR, a
 * MessageParcelCreator built with code 8, rebuilds it from a Parcel.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportItem extends ParcelableItem {

	public static final Parcelable.Creator<ReportItem> CREATOR = new MessageParcelCreator(8);

	public String note;

	public ReportItem(LocalizedName locationName, String recipient) {
		super(locationName, recipient);
	}

	public ReportItem(Parcel in) {
		// Reads in write order, superclass fields first and then note, as writeToParcel writes
		// them; changing one side alone breaks unparceling.
		super(in);
		note = in.readString();
	}

	@Override
	public String toString() {
		return (super.toString() + " Muellanmeldung: " + note);
	}

	@Override
	public int describeContents() {
		return (0);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(note);
	}
}
