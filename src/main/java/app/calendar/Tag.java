/*
 * Declares an empty marker interface with no methods to implement.
 */
package app.calendar;

public interface Tag {}
