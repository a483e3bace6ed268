package app.calendar;

/**
 * Holds either a ScheduleEntry2 or a PickupRecord.
 */
final public class ValueHolder
{
    public final ScheduleEntry2 first;
    public final PickupRecord second;

    public ValueHolder( ScheduleEntry2 first )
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
