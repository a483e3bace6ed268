/*
 * Marker interface with no methods; ActionClickListener casts its adapter's host to it.
 */
package app.calendar;

public interface ActivityHost {
}
