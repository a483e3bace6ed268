/*
 * BaseState subclass that adds a label and an InfoText route, written after the base fields when
 * parcelled.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

public final class RouteEntry extends BaseState {
    public String label;
    public InfoText route;

    public RouteEntry(LocalizedName route, LocalizedName info) {
        super(route, info);
    }

    public RouteEntry(Parcel source) {
        super(source);
    }

    /**
     * null until label is assigned, since neither constructor sets it.
     */
    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // A null route leaves just the base text and a trailing space.
        return super.toString() + " " + (route != null ? route.toString() : "");
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(label);
        out.writeValue(route);
    }

    public static final Parcelable.Creator<RouteEntry> CREATOR = new ParcelCreator(28);
}
