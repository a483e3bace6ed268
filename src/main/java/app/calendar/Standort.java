/*
 * Parcelable location state that adds a name, a list, a date and an info text to its base state
 * and returns the name from getName. writeToParcel writes the base state first and then these
 * fields in a fixed order.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import text.StringUtil;

import java.util.ArrayList;
import java.util.Date;

public final class Standort extends BaseState {

  public static final Parcelable.Creator<Standort> CREATOR = new ParcelCreator(27);

  public String name;

  public ArrayList termine;
  public Date datum;
  public InfoText kalender;

  @Override
  public final String getName() {
    return name;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder();
    return StringUtil.appendWithSuffix(sb, super.toString(), " Standorte");
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.name);
    // A flag byte precedes the list, 0 for null and 1 for present, so a reader must check it
    // before reading a list; the date and info text go through writeValue, which records their
    // type along with the value.
    if (this.termine == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeList(this.termine);
    }
    dest.writeValue(this.datum);
    dest.writeValue(this.kalender);
  }

  public Standort(LocalizedName name, LocalizedName shortName) {
    super(name, shortName);
  }

  public Standort(Parcel in) {
    super(in);
  }
}
