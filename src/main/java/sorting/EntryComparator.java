/*
 * compare casts both arguments to the class its kind expects, so one comparator must only see
 * lists of that one class. Any other class throws ClassCastException.
 */
package sorting;

import app.widget.ScheduleEntry;

import java.util.Comparator;

/**
 * One comparator for several lists, chosen by kind: 4 orders the widget's rows (ScheduleEntry)
 * by date, 1 the appointments (app.calendar.ScheduleEntry) by start, 2 the messages newest first.
 */
public final class EntryComparator implements Comparator {
    public final int kind;

    public EntryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 1:
                return ((app.calendar.ScheduleEntry) first).validFrom.compareTo(((app.calendar.ScheduleEntry) second).validFrom);
            case 2:
                // messages: newest first
                return ((app.calendar.ItemHolder) second).item.date.compareTo(((app.calendar.ItemHolder) first).item.date);
            case 4:
                return ((ScheduleEntry) first).date.compareTo(((ScheduleEntry) second).date);
            // Any other kind reports every pair as equal, which leaves a stable sort's order
            // unchanged.
            default:
                return 0;
        }
    }
}
