/*
 * Static helpers that compare a LocaleList to any object, return the ICU UTC time zone, and parse
 * HTML in legacy mode.
 */
package app.calendar;

import android.icu.util.TimeZone;
import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;

public abstract class LocaleHtmlUtils {

	public static boolean localeEquals(Object obj, LocaleList other) {
		// other must be non-null, while obj may be any value.
		return other.equals(obj);
	}

	public static TimeZone utcZone() {
		return TimeZone.getTimeZone("UTC");
	}

	public static Spanned fromHtml(String html) {
		return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
	}
	
}
