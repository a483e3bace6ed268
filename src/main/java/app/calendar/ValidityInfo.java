/*
 * Plain holder of a validity range and an optional localized hint; getDescription ignores its
 * context and reads only the hint.
 */
package app.calendar;

import android.content.Context;

import java.util.Date;

/**
 * How long a street's pickup data holds: "gueltig_ab", "gueltig_bis" and a "hinweis", as the web
 * service gives them and the strasse table keeps them. Any of the three may be null.
 */
public final class ValidityInfo {
    public Date begin;
    public Date end;
    public LocalizedName hint;

    /** The hint in the UI language, or null without a hint. */
    public String getDescription(Context context) {
        return hint != null ? hint.getLocalizedName() : null;
    }
}
