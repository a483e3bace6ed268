/*
 * Each constructor fills one field and sets the other to null, so a null check on first or second
 * tells which kind was given.
 */
package app.calendar;

/**
 * Holds either a WasteCalendar or a PickupRecord.
 */
final public class ValueHolder
{
    public final WasteCalendar first;
    public final PickupRecord second;

    public ValueHolder( WasteCalendar first )
    {
        this.first = first;
        second = null;
    }

    public ValueHolder( PickupRecord second )
    {
        first = null;
        this.second = second;
    }
}
