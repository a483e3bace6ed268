/*
 * Custom match test for one item; when set, NameFilter uses it instead of its own prefix matching.
 */
package app.calendar;

public interface FilterMatcher {
    boolean matches(Object obj, CharSequence charSequence);
}
