/*
 * Parcelable item that adds an order number to ParcelableItem. It writes the number after the
 * superclass fields and appends it to the superclass text in toString.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

public final class OrderInfo extends ParcelableItem {

	public String orderNumber;

	public OrderInfo(LocalizedName localizedLabel, String orderNumber) {
		super(localizedLabel, orderNumber);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		String item = super.toString();
		item += " Bestellung: " + this.orderNumber;
		return item;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(this.orderNumber);
	}

	/**
	 * Reads the superclass fields first and then the string written last, matching the order of
	 * writeToParcel.
	 */
	public OrderInfo(Parcel in) {
		super(in);
		this.orderNumber = in.readString();
	}

	public static final Parcelable.Creator<OrderInfo> CREATOR = new MessageParcelCreator(5);

}
