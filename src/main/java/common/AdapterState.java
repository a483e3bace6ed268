/*
 * Case-insensitive substring filter over place items. The typed text is trimmed and lowercased,
 * then checked against the region and title joined by a space, and against the location name.
 */
package common;

import app.calendar.Category;
import app.calendar.FilterMatcher;

/**
 * Filter of the place picker's list (ReminderListAdapter mode 1): keeps a place whose shown name
 * (region and title) or location contains the typed text, ignoring case.
 */
public final class AdapterState implements FilterMatcher {
    @Override
    public boolean matches(Object obj, CharSequence search) {
        Category item = (Category) obj;
        if (item == null || search == null)
            return false;
        String text = search.toString().toLowerCase().trim();
        String region = item.region != null ? item.region.getLocalizedName() : "";
        String location = item.getLocationName();
        // E.g. region "Nord", title "Hof" and search " hof " match through "nord hof"; a null item
        // or search never matches.
        return (region + " " + item.title).toLowerCase().contains(text)
                || (location != null && location.toLowerCase().contains(text));
    }
}
