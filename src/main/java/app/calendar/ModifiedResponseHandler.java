/*
 * Turns JSON responses from a web service into app objects and passes them to a WebCallback. The
 * type given at construction picks the parse: type 0 reads an array of info entries and delivers a
 * ParcelableItem list through onListLoaded. Any other type reads an object as one EventInfo, or an
 * array as a schedule list wrapped in an EventInfo. Both paths share the static parseEvent and
 * parseDates, and a JSONException escaping them becomes onError with code 999. Link hrefs are
 * shortened with WebService.abbreviateBaseUri using the held context.
 */
package app.calendar;

import android.content.Context;
import android.util.Log;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ModifiedResponseHandler extends InfoJsonResponseHandler {
    public final int type;

    /**
     * Each key is optional and leaves its value null when absent. A key that is present with the
     * wrong JSON type throws JSONException to the caller, which turns it into onError. The results
     * are gathered into one EventInfo.
     */
    public static EventInfo parseEvent(JSONObject event, Context context) throws JSONException {
        LocalizedName description;
        LocalizedName title = null;
        String orteUrl = null;
        if (event.has("titel")) {
            JSONObject titelObj = event.getJSONObject("titel");
            title = parseStrings(titelObj);
        }
        if (event.has("beschreibung")) {
            JSONObject beschreibungObj = event.getJSONObject("beschreibung");
            description = parseStrings(beschreibungObj);
        } else {
            description = null;
        }
        ArrayList<ScheduleEntry> termine = null;
        if (event.has("termine")) {
            JSONArray termineArr = event.getJSONArray("termine");
            termine = parseDates(termineArr);
        }
        InfoText infoText = null;
        if (event.has("info_text")) {
            JSONObject infoObj = event.getJSONObject("info_text");
            infoText = parseSpanned(infoObj);
        }
        String termineUrl = null;
        // Both the termine and the orte hrefs go through WebService.abbreviateBaseUri with the
        // context passed in, and are kept only when their "href" key exists.
        if (event.has("_links")) {
            JSONObject linksObj = event.getJSONObject("_links");
            if (linksObj.has("termine")) {
                JSONObject termineObj = linksObj.getJSONObject("termine");
                if (termineObj.has("href")) {
                    termineUrl = WebService.abbreviateBaseUri(context, termineObj.getString("href"));
                }
            }
            if (linksObj.has("orte")) {
                JSONObject orteObj = linksObj.getJSONObject("orte");
                if (orteObj.has("href")) {
                    orteUrl = WebService.abbreviateBaseUri(context, orteObj.getString("href"));
                }
            }
        }
        String garbageStationId = null;
        if (event.has("kennung")) {
            garbageStationId = event.getString("kennung");
        }
        ArrayList<SavedState> alarmListe = null;
        // The list is created only for a non-empty "alarmzeiten" array, so an empty array leaves
        // alarmListe null.
        if (event.has("alarmzeiten")) {
            JSONArray alarmListeArr = event.getJSONArray("alarmzeiten");
            if (alarmListeArr != null && alarmListeArr.length() != 0) {
                alarmListe = new ArrayList<>();
                for (int i = 0; i < alarmListeArr.length(); i++) {
                    JSONObject alarmObj = alarmListeArr.getJSONObject(i);
                    if (alarmObj != null) {
                        Integer mv = null;
                        Integer tv = null;
                        LocalizedName alarmText = null;
                        Boolean standard = null;
                        if (alarmObj.has("mv")) {
                            mv = Integer.valueOf(alarmObj.getInt("mv"));
                        }
                        if (alarmObj.has("tv")) {
                            tv = Integer.valueOf(alarmObj.getInt("tv"));
                        }
                        if (alarmObj.has("text")) {
                            JSONObject textObj = alarmObj.getJSONObject("text");
                            alarmText = parseStrings(textObj);
                        }
                        if (alarmObj.has("standard")) {
                            standard = Boolean.valueOf(alarmObj.getBoolean("standard"));
                        }
                        // "mv" takes precedence, so with both keys present only mv is kept, and an
                        // entry with neither is skipped. For example, {mv: 30, tv: 1} yields
                        // SavedState(30, null, text, standard).
                        if (mv != null) {
                            SavedState item = new SavedState(mv, null, alarmText, standard);
                            alarmListe.add(item);
                        } else if (tv != null) {
                            SavedState item = new SavedState(null, tv, alarmText, standard);
                            alarmListe.add(item);
                        }
                    }
                }
            }
        }
        PickupList einstellungik = null;
        // Settings need both "kennung" and a non-empty alarm array; the list can still be empty if
        // every entry was skipped.
        if (garbageStationId != null && alarmListe != null) {
            PickupList settings = new PickupList();
            settings.items = alarmListe;
            einstellungik = settings;
        }
        if (event.has("kennung")) {
            garbageStationId = event.getString("kennung");
        }
        // Arguments follow the EventInfo constructor order: title, description, schedules, termine
        // URL, info text, settings, orte URL and station id.
        return new EventInfo(title, description, termine, termineUrl, infoText, einstellungik, orteUrl, garbageStationId);
    }

    /**
     * type selects the parse in both onSuccess overloads: 0 for the info list, any other value for
     * event data.
     */
    public ModifiedResponseHandler(WebCallback callback, Context context, int type) {
        super(callback, context);
        this.type = type;
    }

    /**
     * For non-zero types the object is parsed with parseEvent, using the context from contextRef
     * for link shortening. A JSONException reports code 999 with its message, and without a
     * callback the result is dropped.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        switch (this.type) {
            case 0:
                break;
            default: {
                WebCallback call = this.callback;
                try {
                    EventInfo event = parseEvent(response, (Context) this.contextRef.get());
                    if (call != null) {
                        call.onSuccess(event);
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    if (call != null) {
                        call.onError(999, e.getMessage());
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * For type 0, each array element becomes at most one ParcelableItem. getJSONObject(i) sits
     * outside the inner try, so a non-object element aborts the whole list with onError(999). A
     * JSONException inside one element's fields is only logged, and that element is skipped.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        switch (this.type) {
            case 0: {
                WebCallback call = this.callback;
                try {
                    Context context = (Context) this.contextRef.get();
                    ArrayList<ParcelableItem> resultList = new ArrayList<>();
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject infoObj = response.getJSONObject(i);
                        if (infoObj != null) {
                            try {
                                LocalizedName title = null;
                                if (infoObj.has("titel")) {
                                    JSONObject titelObj = infoObj.getJSONObject("titel");
                                    title = parseStrings(titelObj);
                                }
                                String typ = null;
                                if (infoObj.has("typ")) {
                                    typ = infoObj.getString("typ");
                                }
                                String infoHref = null;
                                if (infoObj.has("_links")) {
                                    JSONObject linksObj = infoObj.getJSONObject("_links");
                                    if (linksObj.has("self")) {
                                        JSONObject selfObj = linksObj.getJSONObject("self");
                                        if (selfObj.has("href")) {
                                            infoHref = WebService.abbreviateBaseUri(context, selfObj.getString("href"));
                                        }
                                    }
                                }
                                ParcelableItem infoItem = null;
                                // An entry needs both a title and a typ, and type names compare
                                // case-insensitively. Only three kinds reach the list:
                                // abfall_anmeldung with sub-type sperrmuell or elektroschrott,
                                // abfall_ablagerung_meldung with a self link, and bestellung with
                                // sub-type gelbersack. meldung entries and other typ values are
                                // only logged.
                                if (title != null && typ != null) {
                                    if (typ.compareToIgnoreCase("abfall_anmeldung") == 0) {
                                        String anmeldungTyp = null;
                                        if (infoObj.has("typ_abfall_anmeldung")) {
                                            anmeldungTyp = infoObj.getString("typ_abfall_anmeldung");
                                        }
                                        if (infoHref != null && anmeldungTyp != null) {
                                            SimpleInfoEntry registration = new SimpleInfoEntry(title, infoHref);
                                            registration.note = anmeldungTyp;
                                            infoItem = registration;
                                            if (anmeldungTyp.compareToIgnoreCase("sperrmuell") == 0 || anmeldungTyp.compareToIgnoreCase("elektroschrott") == 0) {
                                                resultList.add(infoItem);
                                            } else {
                                                Log.e(ModifiedResponseHandler.class.getName(), "unknown anmeldung-type: " + anmeldungTyp);
                                            }
                                        }
                                    } else if (typ.compareToIgnoreCase("abfall_ablagerung_meldung") == 0) {
                                        if (infoHref != null) {
                                            infoItem = new DisposalItem(title, infoHref);
                                            resultList.add(infoItem);
                                        }
                                    } else if (typ.compareToIgnoreCase("meldung") == 0) {
                                        String meldungTyp = null;
                                        if (infoObj.has("typ_meldung")) {
                                            meldungTyp = infoObj.getString("typ_meldung");
                                        }
                                        if (infoHref != null && meldungTyp != null) {
                                            Log.e(ModifiedResponseHandler.class.getName(), "unknown meldung-type: " + meldungTyp);
                                        }
                                    } else if (typ.compareToIgnoreCase("bestellung") == 0) {
                                        String bestellungTyp = null;
                                        if (infoObj.has("typ_bestellung")) {
                                            bestellungTyp = infoObj.getString("typ_bestellung");
                                        }
                                        if (infoHref != null && bestellungTyp != null) {
                                            OrderInfo order = new OrderInfo(title, infoHref);
                                            order.orderNumber = bestellungTyp;
                                            infoItem = order;
                                            if (bestellungTyp.compareToIgnoreCase("gelbersack") == 0) {
                                                resultList.add(infoItem);
                                            } else {
                                                Log.e(ModifiedResponseHandler.class.getName(), "unknown bestellung-type: " + bestellungTyp);
                                            }
                                        }
                                    } else {
                                        Log.e(ModifiedResponseHandler.class.getName(), "unknown info-type: " + typ);
                                    }
                                }
                            } catch (JSONException e) {
                                Log.e(ModifiedResponseHandler.class.getName(), e.getMessage() != null ? e.getMessage() : "");
                            }
                        }
                    }
                    // The list is delivered even when empty, that is, when no element matched.
                    if (call != null) {
                        call.onListLoaded(resultList);
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    if (call != null) {
                        call.onError(999, e.getMessage());
                        return;
                    }
                    return;
                }
            }
            default: {
                WebCallback call = this.callback;
                try {
                    // For non-zero types, an array is read as a bare schedule list and wrapped in
                    // an EventInfo whose other fields are null.
                    ArrayList<ScheduleEntry> newSchedules = parseDates(response);
                    if (call != null) {
                        call.onSuccess(new EventInfo(null, null, newSchedules, null, null, null, null, null));
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    if (call != null) {
                        call.onError(999, e.getMessage());
                        return;
                    }
                    return;
                }
            }
        }
    }

    private final void onObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
    }

    /**
     * Reads each element into a ScheduleEntry with id -1, in array order. Missing keys leave
     * fields null. A bad field in one element is logged and that element skipped, while a
     * non-object element throws out of the method. The mapping is: ort to title, strasse to note,
     * ort_kennung to district, info to category, and beginn and ende through
     * AppUtils.parseIso8601Date.
     */
    public static ArrayList<ScheduleEntry> parseDates(JSONArray dateList) throws JSONException {
        ArrayList<ScheduleEntry> termine = new ArrayList<>();
        for (int i = 0; i < dateList.length(); i++) {
            JSONObject dateObj = dateList.getJSONObject(i);
            if (dateObj != null) {
                try {
                    Date parsedBegin = null;
                    if (dateObj.has("beginn")) {
                        parsedBegin = AppUtils.parseIso8601Date(dateObj.getString("beginn"));
                    }
                    Date parsedEnd = null;
                    if (dateObj.has("ende")) {
                        parsedEnd = AppUtils.parseIso8601Date(dateObj.getString("ende"));
                    }
                    Double lat = null;
                    if (dateObj.has("lat")) {
                        lat = Double.valueOf(dateObj.getDouble("lat"));
                    }
                    Double lon = null;
                    if (dateObj.has("lon")) {
                        lon = Double.valueOf(dateObj.getDouble("lon"));
                    }
                    String street = null;
                    if (dateObj.has("strasse")) {
                        street = dateObj.getString("strasse");
                    }
                    String place = null;
                    if (dateObj.has("ort")) {
                        place = dateObj.getString("ort");
                    }
                    String ort_kennung = null;
                    if (dateObj.has("ort_kennung")) {
                        ort_kennung = dateObj.getString("ort_kennung");
                    }
                    LocalizedName category = null;
                    if (dateObj.has("info")) {
                        JSONObject infos = dateObj.getJSONObject("info");
                        category = parseStrings(infos);
                    }
                    ScheduleEntry termin = new ScheduleEntry();
                    termin.id = -1L;
                    termin.validFrom = parsedBegin;
                    termin.validUntil = parsedEnd;
                    termin.title = place;
                    termin.note = street;
                    termin.latitude = lat;
                    termin.longitude = lon;
                    termin.category = category;
                    termin.district = ort_kennung;
                    termine.add(termin);
                } catch (JSONException ex) {
                    Log.e("MuellInfoTermineReader", ex.getMessage() != null ? ex.getMessage() : "");
                }
            }
        }
        return termine;
    }
}
