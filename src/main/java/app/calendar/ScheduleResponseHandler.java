/*
 * Turns a JSON array of collection dates into CollectionEvent objects for the requested waste
 * types. Each element needs a parsable "datum" and a "muellart_id" that matches, ignoring case,
 * the name of one of the given CategoryEntry items. Elements lacking either are dropped without
 * error, and "info" becomes a LocalizedName when present. The resulting list goes to the
 * callback's onListLoaded, and a JSONException is reported as error 999 instead.
 */
package app.calendar;

import android.content.Context;

import cz.msebera.android.httpclient.Header;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScheduleResponseHandler extends InfoJsonResponseHandler {

    public final AuswahlData town;
    public final Appointment street;
    public final List wasteTypes;

    /**
     * The items of wasteTypes are cast to CategoryEntry during matching, so the list may hold only
     * CategoryEntry objects or nulls.
     */
    public ScheduleResponseHandler(AppRegistry callback, AuswahlData town, Appointment street, ArrayList wasteTypes, Context context) {
        super(callback, context);
        this.town = town;
        this.street = street;
        this.wasteTypes = wasteTypes;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        final String DATUM = "datum";
        final String INFO = "info";
        final String MUELL_ART = "muellart_id";
        WebCallback callback = this.callback;
        try {
            ArrayList data = new ArrayList<>();
            for (int i = 0; i < response.length(); i++) {
                JSONObject obj = response.getJSONObject(i);
                if (obj != null) {
                    Date date = null;
                    if (obj.has(DATUM)) {
                        String s = obj.getString(DATUM);
                        if (s != null) {
                            date = null;
                            // parse ISO 8601 date
                            String format = "yyyy-MM-dd";
                            // A new formatter is built for each element with pattern yyyy-MM-dd,
                            // using the app time zone when one is set and the device default
                            // otherwise. parse reads from the start of the string and ignores any
                            // text after the day.
                            DateFormat iso8601 = new SimpleDateFormat(format);
                            try {
                                TimeZone tz = AppUtils.getAppTimeZone();
                                if (tz != null) {
                                    iso8601.setTimeZone(tz);
                                }
                                date = iso8601.parse(s);
                            } catch (ParseException ex) {
                                // date stays null
                            }
                        }
                    }
                    LocalizedName info = null;
                    if (obj.has(INFO)) {
                        JSONObject json = obj.getJSONObject(INFO);
                        info = InfoJsonResponseHandler.parseStrings(json);
                    }
                    CategoryEntry entry;
                    entry = null;
                    if (obj.has(MUELL_ART)) {
                        String s = obj.getString(MUELL_ART);
                        if (wasteTypes != null) {
                            // A linear search in which the first matching entry wins. After each
                            // miss, entry is reset to null, so it is non-null after the loop only
                            // on a match.
                            for (int j = 0; j < wasteTypes.size(); j++) {
                                entry = (CategoryEntry) wasteTypes.get(j);
                                if (entry != null) {
                                    if (entry.name.compareToIgnoreCase(s) == 0) {
                                        break;
                                    }
                                }
                                entry = null;
                            }
                        }
                    }
                    // Events need both a date and a known waste type; an unmatched muellart_id
                    // silently drops the entry.
                    if (date != null && entry != null) {
                        CollectionEvent item = new CollectionEvent(date, info, entry, town, street);
                        data.add(item);
                    }
                }
            }
            if (callback != null) {
                // The list is delivered even when empty, for example when no element matched.
                callback.onListLoaded(data);
            }
        } catch (JSONException ex) {
            if (callback != null) {
                callback.onError(999, ex.getMessage());
            }
        }
    }

    /**
     * An object response calls neither onListLoaded nor onError on the callback.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
        // Not handled.
    }
}
