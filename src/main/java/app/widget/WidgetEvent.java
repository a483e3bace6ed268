package app.widget;

import app.calendar.ScheduleEntry;

/**
 * An appointment row of the widget: its title line, its place line and the appointment date it
 * shows.
 */
public final class WidgetEvent {
    public String title;
    public String details;
    public ScheduleEntry appointment;
}
