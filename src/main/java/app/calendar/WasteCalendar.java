/*
 * Mutable model of one calendar. The title and source are fixed at creation; the dates, alarms and
 * tags lists start as null, and the done and archived flags start as false.
 */
package app.calendar;

import java.util.Date;
import java.util.List;

public final class WasteCalendar {
    /**
     * Not final, so it can be set after a save; the second constructor uses -1 for an entry that
     * has no id.
     */
    public long id;
    public final String title;
    public final AuswahlData source;
    public Appointment appointment;
    public List dates;
    public List alarms;
    public List tags;
    public boolean done;
    public Date startDate;
    public Date endDate;
    public boolean archived;

    public WasteCalendar(long id, String title, AuswahlData source, Appointment appointment, Date startDate, Date endDate) {
        this.id = id;
        this.title = title;
        this.source = source;
        this.appointment = appointment;
        this.dates = null;
        this.alarms = null;
        this.tags = null;
        this.done = false;
        this.startDate = startDate;
        this.endDate = endDate;
        this.archived = false;
    }

    /**
     * Builds an entry with no id (-1), an empty title, and null dates, lists and range.
     */
    public WasteCalendar(AuswahlData source, Appointment appointment) {
        this.id = -1;
        // The title is final, so an entry built here keeps the empty title for life.
        this.title = "";
        this.source = source;
        this.appointment = appointment;
        this.dates = null;
        this.alarms = null;
        this.tags = null;
        this.done = false;
        this.startDate = null;
        this.endDate = null;
        this.archived = false;
    }
}
