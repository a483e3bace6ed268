/*
 * Parcelable order line: a product name, a note, and a chosen amount with its allowed range
 * minAmount to maxAmount.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

public final class OrderItem implements Parcelable
{
    public static final Parcelable.Creator<OrderItem> CREATOR=new ParcelCreator(2);

    public int minAmount;

    public int maxAmount;

    public int amount;

    public LocalizedName product;

    public String note;

    public int describeContents()
    {
        return 0;
    }

    /**
     * The write order is product, note, amount, min, max; anything that reads this parcel must use
     * the same order.
     */
    public void writeToParcel(Parcel parcel,int flags)
    {
        parcel.writeValue(product);
        parcel.writeString(note);
        parcel.writeInt(amount);
        parcel.writeInt(minAmount);
        parcel.writeInt(maxAmount);
    }

    /**
     * No separator is added: a product whose toString is "X" with amount 3 gives "X3".
     */
    public String toString()
    {
        StringBuilder txt=new StringBuilder();
        txt.append((product != null ? product.toString() : ""));
        txt.append(amount);
        return txt.toString();
    }
}
