/*
 * Parcelable record of one dated entry with optional coordinates, a category and a district.
 * Equality and hashing use only validFrom, validUntil, district and note, so id, title,
 * coordinates and category never affect them.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Date;

public final class ScheduleEntry implements Parcelable {
	public long id;
	public Date validFrom;
	public Date validUntil;
	public String title;
	public String note;
	public Double latitude;
	public Double longitude;
	public LocalizedName category;
	public String district;

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		} else if (o == this) {
			return true;
		} else if (!(o instanceof ScheduleEntry)) {
			return false;
		} else {
			ScheduleEntry rd = (ScheduleEntry) o;

			// Two entries with different ids or titles but the same dates, district and note
			// compare equal.
			return DatabaseUpgrader.equalsNullSafe(validFrom, rd.validFrom) && DatabaseUpgrader.equalsNullSafe(validUntil, rd.validUntil)
					&& DatabaseUpgrader.equalsNullSafe(district, rd.district)
					&& DatabaseUpgrader.equalsNullSafe(note, rd.note);
		}
	}

	@Override
	public int hashCode() {
		// Hashes exactly the fields that equals compares, so equal entries always get equal hash
		// codes.
		return Arrays.hashCode(new Object[] { validFrom, validUntil, district, note });
	}

	// Parcelling part
	public static final Creator<ScheduleEntry> CREATOR = new ParcelCreator(23);

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A Parcel is read in the order it is written, so the creator must consume these fields in
		// this exact sequence.
		dest.writeLong(id);
		dest.writeValue(validFrom);
		dest.writeValue(validUntil);
		dest.writeValue(title);
		dest.writeValue(note);
		// latitude
		if (latitude == null) {
			// A 0 marker writes no double and a 1 marker is followed by the value, so a null
			// coordinate stays null after a round trip.
			dest.writeByte((byte) 0x00);
		} else {
			dest.writeByte((byte) 0x01);
			dest.writeDouble(latitude);
		}
		// longitude
		if (longitude == null) {
			dest.writeByte((byte) 0x00);
		} else {
			dest.writeByte((byte) 0x01);
			dest.writeDouble(longitude);
		}
		dest.writeValue(category);
		dest.writeValue(district);
	}
}
