package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Eine Adresse mit optionalen zusätzlichen Informationen.
 *
 */
public final class StreetParcel implements Parcelable {

   /**
    * Fields are written and read in the same fixed order; any change must be made on both sides.
    */
   public static final Parcelable.Creator<StreetParcel> CREATOR = new ParcelCreator(13);

   public final LocalizedName street;
   public final String city;
   public final String note;
   public CollectionEntry info;
   public Address2 details;
   public List<WasteType> dates;

   public StreetParcel( final LocalizedName strasse, final String ort,
                        final String hinweis ) {
      this.street = strasse;
      this.city = ort;
      this.note = hinweis;
      info = null;
      details = null;
      dates = null;
   }

   // Parcelable
   @Override
   public final int describeContents( ) {
      return 0;
   }

   @Override
   public void writeToParcel(final Parcel dest, final int flags) {
      dest.writeValue(street);
      dest.writeString ( city );
      dest.writeString ( note );
      dest.writeValue ( info );
      dest.writeValue ( details );
      // A marker byte tells null apart from an empty list, so a null dates list stays null after
      // reading.
      if (dates == null) dest.writeByte ( (byte)0 );
      else {
         dest.writeByte ( (byte)1 );
         dest.writeList ( dates );
      }
   }

   public StreetParcel(final Parcel src) {
      street = (LocalizedName)src.readValue ( LocalizedName.class.getClassLoader ( ) );
      city = src.readString ( );
      note = src.readString();
      info = (CollectionEntry)src.readValue ( CollectionEntry.class.getClassLoader ( ) );
      details = (Address2)src.readValue ( Address2.class.getClassLoader ( ) );
      if (src.readByte ( ) == (byte)1) {
         dates = new ArrayList<> (  );
         src.readList(dates, WasteType.class.getClassLoader());
      } else dates = null;
   }


}
