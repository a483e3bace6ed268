/*
 * Info-list entry that points to a page given as a localized name. getText returns that page's
 * localized text, which the info list compares against a pending URI, and openInfo passes target
 * on to the HTML view.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

public final class HtmlInfoEntry extends BaseState
{
    public static final Parcelable.Creator<HtmlInfoEntry> CREATOR=new ParcelCreator(18);

    public LocalizedName target=null;

    public HtmlInfoEntry(LocalizedName schedule, LocalizedName page) {
        super(schedule,page);
    }

    public HtmlInfoEntry(Parcel parcel) {
        super(parcel);
    }

    public String getText()
    {
        if(this.target != null)
            return this.target.getLocalizedName();
        return null;
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * target is written with writeValue after the base state, so a null target is written as well.
     */
    public void writeToParcel(Parcel p,int flags)
    {
        super.writeToParcel(p,flags);
        p.writeValue(this.target);
    }

    public String toString()
    {
        StringBuilder txt=new StringBuilder();
        txt.append(super.toString());
        txt.append(" ");
        txt.append((this.target != null ? this.target.toString() : ""));
        return txt.toString();
    }
}
