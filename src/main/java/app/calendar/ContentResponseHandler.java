/*
 * Parses JSON replies for a WebCallback in one of three modes set at construction. Mode 1 takes
 * the first object of an array and passes its "posturl" string to onSuccess. Mode 0 turns an array
 * into AreaInfo entries. Any other mode turns an array into CategoryEntry rows. Both list modes
 * deliver their result through onListLoaded, and JSON errors that escape per-entry handling become
 * error 999.
 */
package app.calendar;

import android.content.Context;
import android.util.Log;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContentResponseHandler extends InfoJsonResponseHandler {
    /**
     * Parse mode fixed at construction. Only mode 1 does anything in the object overload.
     */
    public final int type;

    public ContentResponseHandler(WebCallback callback, Context context, int mode) {
        super(callback, context);
        this.type = mode;
    }

    private void handleObjectResponse(int statusCode, Header[] headers, JSONObject body) {
        return;
    }

    private void handleFailedResponse(int statusCode, Header[] headers, JSONObject body) {
        return;
    }

    /**
     * The switch lists default before case 0, and each case ends with its own return, so the order
     * has no effect on which branch runs.
     */
    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        WebCallback callback = this.callback;
        switch (this.type) {
            case 1:
                try {
                    // Mode 1 uses only element 0 of the array. An empty or null array is error 999
                    // with an empty message.
                    if (response != null && response.length() > 0) {
                        onSuccess(statusCode, headers, response.getJSONObject(0));
                    } else if (callback != null) {
                        callback.onError(999, "");
                    }
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.onError(999, e.getMessage());
                    }
                }
                return;
            default:
                // Here any JSONException, from any element, abandons the whole list and reports
                // error 999. Mode 0 instead skips the bad entry.
                try {
                    ArrayList list = new ArrayList();
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject json = response.getJSONObject(i);
                        if (json != null) {
                            boolean z;
                            String muellartId = null;
                            if (json.has("muellart_id")) {
                                muellartId = json.getString("muellart_id");
                            }
                            String nameDe = null;
                            if (json.has("name_de")) {
                                nameDe = json.getString("name_de");
                            }
                            String nameEn = null;
                            if (json.has("name_en")) {
                                nameEn = json.getString("name_en");
                            }
                            // An entry without "ausgewaehlt" counts as selected (true).
                            if (json.has("ausgewaehlt")) {
                                z = json.getBoolean("ausgewaehlt");
                            } else {
                                z = true;
                            }
                            String ersetzt = null;
                            if (json.has("ersetzt")) {
                                ersetzt = json.getString("ersetzt");
                            }
                            // Rows without a non-empty id are left out. For example,
                            // {"muellart_id":""} is dropped, and {"muellart_id":"3"} gives
                            // CategoryEntry("3", null, null, true, null).
                            if (muellartId != null && !muellartId.isEmpty()) {
                                list.add(new CategoryEntry(muellartId, nameDe, nameEn, z, ersetzt));
                            }
                        }
                    }
                    if (callback != null) {
                        callback.onListLoaded(list);
                    }
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.onError(999, e.getMessage());
                    }
                }
                return;
            case 0:
                try {
                    ArrayList list = new ArrayList();
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject json = response.getJSONObject(i);
                        if (json != null) {
                            // The inner try makes a malformed entry cost only that entry. The
                            // outer catch handles a failed getJSONObject on the element itself.
                            try {
                                LocalizedName title = null;
                                if (json.has("titel")) {
                                    title = InfoJsonResponseHandler.parseStrings(json.getJSONObject("titel"));
                                }
                                InfoText beschreibung = null;
                                if (json.has("beschreibung")) {
                                    beschreibung = InfoJsonResponseHandler.parseSpanned(json.getJSONObject("beschreibung"));
                                }
                                // The title is required and the description is optional, so an
                                // entry without "titel" is left out of the list.
                                if (title != null) {
                                    list.add(new AreaInfo(title, beschreibung));
                                }
                            } catch (JSONException e) {
                                Log.e(ContentResponseHandler.class.getName(), e.getMessage() != null ? e.getMessage() : "");
                            }
                        }
                    }
                    if (callback != null) {
                        callback.onListLoaded(list);
                    }
                } catch (JSONException e2) {
                    if (callback != null) {
                        callback.onError(999, e2.getMessage());
                    }
                }
                return;
        }
    }

    /**
     * Only mode 1 reads an object reply. All other modes return without calling the callback.
     */
    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        switch (this.type) {
            case 1:
                WebCallback callback = this.callback;
                try {
                    String postUrl = null;
                    if (response != null && response.has("posturl")) {
                        postUrl = response.getString("posturl");
                    }
                    // A missing callback returns at once, so a parsed "posturl" is dropped. A
                    // present callback with no "posturl" gets reportUnknownError.
                    if (callback == null) {
                        return;
                    } else if (postUrl != null) {
                        callback.onSuccess(postUrl);
                        return;
                    } else {
                        reportUnknownError();
                        return;
                    }
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.onError(999, e.getMessage());
                        return;
                    }
                    return;
                }
            default:
                return;
        }
    }
}
