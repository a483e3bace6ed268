/*
 * Parcelable error record that adds a message string to the ParcelableItem state and shows it
 * after the base text in toString.
 */
package app.calendar;

import android.os.Parcelable;

public class ErrorMessage extends ParcelableItem
{
    public static final Parcelable.Creator<ErrorMessage> CREATOR=new MessageParcelCreator(7);

    public String message;

    /**
     * Reads the message after the base fields, in the same order that writeToParcel writes them.
     */
    public ErrorMessage(android.os.Parcel parcel) {
        super(parcel);
        message=parcel.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel p,int flags)
    {
        super.writeToParcel(p,flags);
        p.writeString(message);
    }

    public String toString()
    {
        String s=super.toString();
        s+=" Meldung: "+message;
        return s;
    }
}
