package app.calendar;

/**
 * Mutable holder for one Appointment2, for passing an item by reference.
 */
public final class ItemHolder {
    public Appointment2 item;
}
