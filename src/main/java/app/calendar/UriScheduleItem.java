/*
 * BaseState subtype with an extra uri field, which starts null, is assigned from outside and is
 * returned by getUri. writeToParcel writes it after the fields that the base class writes.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

public final class UriScheduleItem extends BaseState
{
    public String uri = null;

    public static final Parcelable.Creator<UriScheduleItem> CREATOR
            = new ParcelCreator( 16 );

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        super.writeToParcel( dest, flags );
        dest.writeString( uri );
    }

    public UriScheduleItem( Parcel in )
    {
        super( in );
    }

    public UriScheduleItem( LocalizedName location, LocalizedName information )
    {
        super( location, information );
    }

    @Override
    public final String getUri()
    {
        return uri;
    }
}
