/*
 * Mutable data holder for one pickup entry; ActionClickListener sets archived after deleting the
 * entry through AppointmentRepository.
 */
package app.calendar;

import java.util.Date;
import java.util.List;

public final class PickupRecord {
    public long recordId;
    public Category category;
    public List dates;
    public List alarms;
    public boolean done;
    public Date startDate;
    public boolean archived;
}
