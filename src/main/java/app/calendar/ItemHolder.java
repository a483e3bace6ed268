package app.calendar;

/**
 * Mutable holder for one OutboxMessage, for passing an item by reference.
 */
public final class ItemHolder {
    public OutboxMessage item;
}
