/*
 * Parcelable pair of LocalizedName values, a start and an end, where the start also fills three
 * alias fields. The getters form a chain, getText to getUri to getName to getLabel, so a subclass
 * that overrides one link changes every getter that calls down to it, while here the chain ends at
 * null. toString shows the start's localized name, or an empty string when there is no start.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class BaseState implements Parcelable {

	public final LocalizedName slotStart;
	public final LocalizedName slotEnd;
	/** slotStart (the title) under the names the callers use. */
	public final LocalizedName name, localizedName, area;

	public BaseState(LocalizedName slotStart, LocalizedName slotEnd) {
		super();
		this.slotStart = slotStart;
		this.slotEnd = slotEnd;
		// The three aliases point at the same object as slotStart, so they are always equal to it
		// and never to slotEnd.
		this.name = this.localizedName = this.area = slotStart;
	}
	
	public String getLabel() {
		return null;
	}

	/** The card's href: the subclasses return it under getLabel, getName, getUri or getText. */
	public String getName() {
		return getLabel();
	}

	public String getUri() {
		return getName();
	}

	public String getText() {
		return getUri();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public String toString() {
		if (this.slotStart != null) {
			return this.slotStart.getLocalizedName();
		}
		return "";
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.slotStart);
		dest.writeValue(this.slotEnd);
	}
	
	/**
	 * Reads the two values in the order writeToParcel wrote them. A ClassCastException is logged
	 * and leaves both fields null rather than failing the unparcel.
	 */
	public BaseState(Parcel in) {
		LocalizedName start;
		LocalizedName end;
		try {
			start = (LocalizedName) in.readValue(LocalizedName.class.getClassLoader());
			end = (LocalizedName) in.readValue(LocalizedName.class.getClassLoader());
		} catch (ClassCastException e) {
			Log.e(this.getClass().getName(), "read from parcel failed", e);
			start = null;
			end = null;
		}
		this.slotStart = start;
		this.slotEnd = end;
		this.name = this.localizedName = this.area = start;
	}

	public static final Parcelable.Creator<BaseState> CREATOR = new ParcelCreator(17);

}
