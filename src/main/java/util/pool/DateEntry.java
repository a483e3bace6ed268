/*
 * Immutable holder of two untyped values, set once in the constructor. Readers cast them to the
 * types they expect.
 */
package util.pool;

/**
 * A pair of values: PickupReminder keeps an alarm time in it (hour, minute); DateOrBytesComparator sorts
 * entries whose first value is a date.
 */
public final class DateEntry {
    public final Object first;
    public final Object hour;
    public final Object minute;

    public DateEntry(Object first, Object second) {
        this.first = first;
        this.hour = first;
        this.minute = second;
    }
}
