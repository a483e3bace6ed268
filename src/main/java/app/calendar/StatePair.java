/*
 * Immutable pair of an appointment date and the stop's details, both fixed at construction.
 */
package app.calendar;

/**
 * An appointment date together with the stop ("terminort") it takes place at.
 */
public final class StatePair {
    public final ScheduleEntry entry;
    public final Category details;

    public StatePair(ScheduleEntry entry, Category details) {
        this.entry = entry;
        this.details = details;
    }
}
