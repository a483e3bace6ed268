/*
 * Declares an empty marker interface with no methods.
 */
package app.calendar;

public interface ModelMarker {
}
