/*
 * ParcelableItem subtype with no state of its own, built from a location and url or from a Parcel.
 * ServiceListFragment.openItem opens MuellAblagerungMeldungActivity for it.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * Meldung einer Muellablagerung.
 */
public final class DisposalItem extends ParcelableItem
{
    public static final Parcelable.Creator<DisposalItem> CREATOR
            = new MessageParcelCreator( 4 );

    @Override
    public int describeContents()
    {
        return 0;
    }

    public DisposalItem( Parcel in )
    {
        super( in );
    }

    public DisposalItem( LocalizedName location, String url )
    {
        super( location, url );
    }
}
