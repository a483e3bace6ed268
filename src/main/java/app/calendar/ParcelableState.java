/*
 * A state that adds a LocalizedName payload to the two names the base class holds. Its text is the
 * payload's localized name, and it is null until a payload is set. Parceling writes the base
 * fields first and the payload after them.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState extends BaseState {

	public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelCreator(19);

	public LocalizedName payload;

	public ParcelableState(LocalizedName sender, LocalizedName recipient) {
		super(sender, recipient);
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final String getText() {
		// Null when no payload is set.
		return this.payload != null ? this.payload.getLocalizedName() : null;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString()).append(" ");
		// Base text plus a space, followed by the payload's text or nothing.
		sb.append(this.payload != null ? this.payload.toString() : "");
		return sb.toString();
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeValue(this.payload);
	}

	public ParcelableState(Parcel in) {
		super(in);
	}
}
