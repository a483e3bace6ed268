/*
 * Parses location responses for a WebCallback in one of two modes. Mode 0 reads stops into
 * PlaceInfo items, either from a bare array or from an object's "standorte" array with an optional
 * "info_text", and reports them wrapped in a ScheduleInfo through onSuccess. Every other mode
 * turns each array element, or the single object, into an EventInfo through
 * ModifiedResponseHandler.parseEvent and reports the list through onListLoaded. JSON errors
 * outside per-stop parsing are reported as onError(999, message).
 */
package app.calendar;

import android.content.Context;
import android.util.Log;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StopsResponseHandler extends InfoJsonResponseHandler {

    /**
     * 0 selects stop parsing; any other value selects event parsing.
     */
    public final int mode;

    public StopsResponseHandler(WebCallback callback, Context context, int mode) {
        super(callback, context);
        this.mode = mode;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        switch (mode) {
            case 0: {
                // In mode 0 the stops are parsed even when there is no callback; the result is
                // then discarded.
                WebCallback callback = this.callback;
                try {
                    ArrayList<PlaceInfo> stops = parseStops(response);
                    if (callback != null) {
                        // call success
                        ScheduleInfo result = new ScheduleInfo(stops, null);
                        callback.onSuccess(result);
                    }
                } catch (JSONException ex) {
                    if (callback != null) {
                        // call error
                        callback.onError(999, ex.getMessage());
                    }
                }
                return;
            }
            default: {
                WebCallback callback = this.callback;
                // In event mode nothing is parsed when no callback is set.
                if (callback != null) {
                    try {
                        Context context = null;
                        if (callback != null) {
                            // The context comes from a weak reference and may be null by now; it
                            // is passed to parseEvent as is.
                            context = (Context) contextRef.get();
                        }

                        ArrayList<EventInfo> data = new ArrayList<>();
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject obj = response.getJSONObject(i);
                            EventInfo entry = ModifiedResponseHandler.parseEvent(obj, context);
                            data.add(entry);
                        }
                        callback.onListLoaded(data);
                    } catch (JSONException ex) {
                        callback.onError(999, ex.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Shared by both response forms. A missing lat or lon stays 0, so such a stop sits at 0,0. A
     * JSONException inside one element, such as a non-numeric lat or an info that is not an
     * object, is logged and only that stop is skipped. An array element that is not an object
     * makes getJSONObject throw out of the whole method.
     */
    public static ArrayList<PlaceInfo> parseStops(JSONArray response) throws JSONException {
        final String STRASSE = "strasse";
        final String ORT = "ort";
        final String INFO = "info";
        final String LATITUDE = "lat";
        final String LONGITUDE = "lon";

        ArrayList<PlaceInfo> data = new ArrayList<>();
        for (int i = 0; i < response.length(); i++) {
            JSONObject obj = response.getJSONObject(i);
            if (obj != null) {
                try {
                    String strasse = null;
                    String ort = null;
                    LocalizedName info = null;
                    double lat = 0;
                    double lon = 0;

                    if (obj.has(LATITUDE)) {
                        lat = obj.getDouble(LATITUDE);
                    }
                    if (obj.has(LONGITUDE)) {
                        lon = obj.getDouble(LONGITUDE);
                    }

                    if (obj.has(INFO)) {
                        JSONObject json = obj.getJSONObject(INFO);
                        info = InfoJsonResponseHandler.parseStrings(json);
                    }
                    if (obj.has(ORT)) {
                        ort = obj.getString(ORT);
                    }
                    if (obj.has(STRASSE)) {
                        strasse = obj.getString(STRASSE);
                    }

                    PlaceInfo entry = new PlaceInfo();
                    entry.latitude = lat;
                    entry.longitude = lon;
                    entry.address = ort;
                    entry.postcode = strasse;
                    entry.description = info;
                    data.add(entry);
                } catch (JSONException ex) {
                    // A null exception message is logged as an empty string.
                    Log.e(StopsResponseHandler.class.getName(), (ex.getMessage() != null) ? ex.getMessage() : "");
                }
            }
        }
        return data;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
        switch (mode) {
            case 0: {
                WebCallback callback = this.callback;
                try {
                    final String STANDORTE = "standorte";
                    final String INFO_TEXT = "info_text";

                    // Starts as an empty list, so a null object or one without "standorte" reports
                    // an empty ScheduleInfo with null info.
                    ArrayList<PlaceInfo> stops = new ArrayList<PlaceInfo>();
                    InfoText info = null;
                    if (json != null) {
                        JSONArray response;
                        if (json.has(STANDORTE)) {
                            response = json.getJSONArray(STANDORTE);
                            stops = parseStops(response);
                        }
                        if (json.has(INFO_TEXT)) {
                            JSONObject obj = json.getJSONObject(INFO_TEXT);
                            // The info text is parsed with parseSpanned into an InfoText, not with
                            // parseStrings as the per-stop info is.
                            info = InfoJsonResponseHandler.parseSpanned(obj);
                        }
                    }
                    if (callback != null) {
                        // call success
                        ScheduleInfo result = new ScheduleInfo(stops, info);
                        callback.onSuccess(result);
                    }
                } catch (JSONException ex) {
                    if (callback != null) {
                        // call error
                        callback.onError(999, ex.getMessage());
                    }
                }
                return;
            }
            default: {
                WebCallback callback = this.callback;
                if (callback != null) {
                    try {
                        Context context = null;
                        if (callback != null) {
                            context = (Context) contextRef.get();
                        }
                        ArrayList<EventInfo> data = new ArrayList<>();
                        // A single object response is reported as a list of exactly one event.
                        EventInfo entry = ModifiedResponseHandler.parseEvent(json, context);
                        data.add(entry);
                        callback.onListLoaded(data);
                    } catch (JSONException ex) {
                        callback.onError(999, ex.getMessage());
                    }
                }
            }
        }
    }
}
