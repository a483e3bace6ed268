/*
 * Carries one widget row: its date plus either a group or an event.
 */
package app.widget;


import com.google.android.gms.internal.measurement.f1_2;

import java.util.Date;

public final class ScheduleEntry {
    public Date date;
    public f1_2 group;
    public WidgetEvent event;

    public ScheduleEntry() {
    }
}
