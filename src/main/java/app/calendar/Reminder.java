/*
 * Holds one reminder with its rule, time and active flag; all three constructors only assign
 * fields.
 */
package app.calendar;

import java.util.Date;

/**
 * One reminder of an appointment calendar (table terminalarm): its offset rule, the time of day for
 * days-before rules (null otherwise) and whether it is active. id is -1 until stored.
 */
public final class Reminder {
    public long id;
    public SavedState rule;
    public Date date;
    public boolean enabled;

    public Reminder() {
        this.id = -1L;
        this.enabled = true;
    }

    public Reminder(SavedState rule, Date date) {
        this.id = -1L;
        this.rule = rule;
        this.date = date;
        this.enabled = true;
    }

    /**
     * Copies the fields one by one; rule and date are shared with the source, not copied.
     */
    public Reminder(Reminder other) {
        this.id = other.id;
        this.rule = other.rule;
        this.date = other.date;
        this.enabled = other.enabled;
    }
}
