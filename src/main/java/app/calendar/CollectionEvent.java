/*
 * Holds one collection appointment: a date with waste type, bin type, category, detail and an
 * optional database id. getTitle builds a display title from the category name and the detail
 * title. equals and hashCode compare only date, bin type, category and detail, so events that
 * differ just in id or waste type collapse together in hash-based collections.
 */
package app.calendar;

import java.util.Arrays;
import java.util.Date;

public final class CollectionEvent
{
    public final Date date;

    public final LocalizedName wasteType;

    public final CategoryEntry binType;

    public final AuswahlData category;

    public final Appointment detail;

    /**
     * Builds an event without an id: eventId is set to -1 here, while the second constructor takes
     * the id explicitly.
     */
    public CollectionEvent(Date date, LocalizedName wasteType, CategoryEntry binType, AuswahlData category, Appointment details)
    {
        this.eventId=-1;
        this.date=date;
        this.wasteType=wasteType;
        this.binType=binType;
        this.category=category;
        this.detail=details;
    }

    public CollectionEvent(long eventId,Date date,LocalizedName wasteType,CategoryEntry collectionUnit,AuswahlData category,Appointment details)
    {
        this.eventId=eventId;
        this.date=date;
        this.wasteType=wasteType;
        this.binType=collectionUnit;
        this.category=category;
        this.detail=details;
    }

    /**
     * Unlike the other fields this one is not final, so it can be assigned after construction.
     */
    public long eventId;

    /**
     * Starts from the category name, or empty text. When the detail has a non-empty title, " - "
     * is appended only if a name is already there, and then G.f.i is applied to the name and the
     * detail title. With no category name the separator is skipped; with neither part the result
     * is empty.
     */
    public final String getTitle()
    {
        String mainTitle="";
        if(this.category != null && this.category.name != null)
            mainTitle=this.category.name;
        if(this.detail != null && this.detail.title != null && !this.detail.title.isEmpty()) {
            if(!mainTitle.isEmpty())
                mainTitle+=" - ";
            mainTitle=G.f.i(mainTitle,this.detail.title);
        }
        return mainTitle;
    }

    public boolean equals(Object a)
    {
        if(a == null)
            return false;
        if(a == this)
            return true;
        if(!(a instanceof CollectionEvent))
            return false;
        CollectionEvent b=(CollectionEvent)a;
        // Equality ignores eventId and wasteType, so the same date, bin, category and detail count
        // as equal even when the ids differ. hashCode uses the same fields to match this equality.
        return DatabaseUpgrader.equalsNullSafe(this.date,b.date) && DatabaseUpgrader.equalsNullSafe(this.binType,b.binType) && DatabaseUpgrader.equalsNullSafe(this.category,b.category) && DatabaseUpgrader.equalsNullSafe(this.detail,b.detail);
    }

    public int hashCode()
    {
        return Arrays.hashCode(new Object[]{this.date,this.binType,this.category,this.detail});
    }

    /**
     * Appends date, category name, detail title, bin name and waste type with no separators. A
     * missing object adds nothing, but a present category or detail whose name or title is null
     * adds the text "null".
     */
    public String toString()
    {
        StringBuilder title=new StringBuilder();
        String date=(this.date != null ? this.date.toString() : "");
        title.append(date);
        String cat=(this.category != null ? this.category.name : "");
        title.append(cat);
        String det=(this.detail != null ? this.detail.title : "");
        title.append(det);
        String colUnit=(this.binType != null ? this.binType.getLocalizedName() : "");
        title.append(colUnit);
        String type=(this.wasteType != null ? this.wasteType.toString() : "");
        title.append(type);
        return title.toString();
    }
}
