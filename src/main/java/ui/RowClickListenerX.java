/*
 * run treats target as a GarbageCalendarFragment and position as a group index of its expandable
 * list, whatever kind holds. A null list at run time makes it do nothing.
 */
package ui;

import app.calendar.GarbageCalendarFragment;

/**
 * A row action posted to a list; kind 1 scrolls the calendar list to the group of the date to show.
 */
public final class RowClickListenerX implements Runnable {
    public final int position;
    public final int kind;
    public final Object target;

    public RowClickListenerX(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        GarbageCalendarFragment fragment = (GarbageCalendarFragment) target;
        if (fragment.expandableList != null) {
            fragment.expandableList.setSelectedGroup(position);
        }
    }
}
