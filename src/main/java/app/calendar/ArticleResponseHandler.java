/*
 * Turns JSON replies from the web client into results for a WebCallback, with the constructor's
 * mode choosing what is parsed. An array reply is reduced to its first object and passed to the
 * object overload. In that overload, mode 1 yields the "jwt" string, mode 0 builds an
 * OrderTemplate, which includes a list of OrderItem entries from parseArticles, and any other mode
 * yields an InfoText from "text". Each parse failure reaches the callback as error code 999, and
 * each reply that parses but yields nothing goes to reportUnknownError.
 */
package app.calendar;

import android.content.Context;
import android.util.Log;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ArticleResponseHandler extends InfoJsonResponseHandler {
    /**
     * Parse mode fixed at construction: 1 reads a "jwt" string, 0 reads an order template, and any
     * other value reads a "text" block.
     */
    public final int type;

    public ArticleResponseHandler(WebCallback callback, Context context, int mode) {
        super(callback, context);
        this.type = mode;
    }

    /**
     * For every mode, a non-empty array is handled by passing its element 0 to the object
     * overload. Any later elements are ignored. Case 1 does this inline, and the other modes do it
     * through processResponse.
     */
    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        WebCallback callback = this.callback;
        switch (this.type) {
            case 0:
                processResponse(statusCode, headers, callback, response);
                return;
            case 1:
                try {
                    // A null or empty array has nothing to forward, so it is reported as error 999
                    // with an empty message and not as a success.
                    if (response != null && response.length() > 0) {
                        onSuccess(statusCode, headers, response.getJSONObject(0));
                        return;
                    } else if (callback != null) {
                        callback.onError(999, "");
                        return;
                    } else {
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
                processResponse(statusCode, headers, callback, response);
                return;
        }
    }

    /**
     * Builds one OrderItem per array element, taking each field only when its key is present. A
     * missing key gets a default: null title and internal name, amount 0, minimum 0 and maximum 1.
     * For example, {"default_anzahl":1} gives amount 1, min 0, max 1.
     */
    public static ArrayList parseArticles(JSONArray response) throws JSONException {
        LocalizedName title;
        String internalName;
        int defaultAmount;
        int minAmount;
        int maxAmount;
        ArrayList list = new ArrayList();
        for (int i = 0; i < response.length(); i++) {
            // This read is outside the inner try, so an element that is not an object aborts the
            // whole parse and throws to the caller.
            JSONObject json = response.getJSONObject(i);
            if (json != null) {
                try {
                    if (json.has("bezeichnung")) {
                        // The localized title is stored in the item's product field, and the
                        // internal name in its note field.
                        title = InfoJsonResponseHandler.parseStrings(json.getJSONObject("bezeichnung"));
                    } else {
                        title = null;
                    }
                    if (json.has("bezeichnung_intern")) {
                        internalName = json.getString("bezeichnung_intern");
                    } else {
                        internalName = null;
                    }
                    if (json.has("default_anzahl")) {
                        defaultAmount = json.getInt("default_anzahl");
                    } else {
                        defaultAmount = 0;
                    }
                    if (json.has("min_anzahl")) {
                        minAmount = json.getInt("min_anzahl");
                    } else {
                        minAmount = 0;
                    }
                    if (json.has("max_anzahl")) {
                        maxAmount = json.getInt("max_anzahl");
                    } else {
                        maxAmount = 1;
                    }
                    OrderItem orderItem = new OrderItem();
                    OrderItem article = orderItem;
                    orderItem.product = title;
                    article.note = internalName;
                    article.amount = defaultAmount;
                    article.minAmount = minAmount;
                    article.maxAmount = maxAmount;
                    list.add(article);
                } catch (JSONException e) {
                    // A malformed field drops only this element. It is logged, and the loop goes
                    // on with the next element.
                    Log.e(ArticleResponseHandler.class.getName(), e.getMessage() != null ? e.getMessage() : "");
                }
            }
        }
        return list;
    }

    /**
     * Shared array path for modes 0 and default. It forwards element 0, or reports error 999 when
     * the array is null or empty or element 0 cannot be read as an object.
     */
    private void processResponse(int statusCode, Header[] headers, WebCallback webCallback, JSONArray jSONArray) {
        try {
            if (jSONArray != null && jSONArray.length() > 0) {
                onSuccess(statusCode, headers, jSONArray.getJSONObject(0));
            } else if (webCallback != null) {
                webCallback.onError(999, "");
            }
        } catch (JSONException e) {
            if (webCallback != null) {
                webCallback.onError(999, e.getMessage());
            }
        }
    }

    /**
     * Reads the object according to the mode. A null response leaves the result null, and so ends
     * in reportUnknownError when a callback is set.
     */
    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        WebCallback callback = this.callback;
        switch (this.type) {
            case 1:
                try {
                    String responseData = null;
                    // The token is returned only when the key exists. A missing "jwt" counts as an
                    // unknown error, not as a JSON error.
                    if (response != null && response.has("jwt")) {
                        responseData = response.getString("jwt");
                    }
                    if (callback != null) {
                        if (responseData != null) {
                            callback.onSuccess(responseData);
                            return;
                        }
                        reportUnknownError();
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.onError(999, e.getMessage());
                        return;
                    }
                    return;
                }
            case 0:
                try {
                    OrderTemplate response2 = null;
                    if (response != null) {
                        InfoText div;
                        String email;
                        LocalizedName emailSubject;
                        ArrayList articles;
                        boolean xmlAttachment;
                        String postUrl;
                        LocalizedName hintBeforeSubmit;
                        if (response.has("info")) {
                            div = InfoJsonResponseHandler.parseSpanned(response.getJSONObject("info"));
                        } else {
                            div = null;
                        }
                        if (response.has("email")) {
                            email = response.getString("email");
                        } else {
                            email = null;
                        }
                        if (response.has("emailsubject")) {
                            emailSubject = InfoJsonResponseHandler.parseStrings(response.getJSONObject("emailsubject"));
                        } else {
                            emailSubject = null;
                        }
                        if (response.has("artikel")) {
                            // A JSONException thrown out of parseArticles is caught below, so the
                            // whole template fails with error 999.
                            articles = parseArticles(response.getJSONArray("artikel"));
                        } else {
                            articles = null;
                        }
                        if (response.has("xmlattachment")) {
                            xmlAttachment = response.getBoolean("xmlattachment");
                        } else {
                            xmlAttachment = false;
                        }
                        if (response.has("posturl")) {
                            postUrl = response.getString("posturl");
                        } else {
                            postUrl = null;
                        }
                        if (response.has("hintbeforesubmit")) {
                            hintBeforeSubmit = InfoJsonResponseHandler.parseStrings(response.getJSONObject("hintbeforesubmit"));
                        } else {
                            hintBeforeSubmit = null;
                        }
                        // "info" is the only required field. Without it, no template is built even
                        // if the other keys are present, and the callback gets reportUnknownError.
                        if (div != null) {
                            response2 = new OrderTemplate(div, email, emailSubject, articles, xmlAttachment, postUrl, hintBeforeSubmit);
                        } else {
                            response2 = null;
                        }
                    }
                    if (callback != null) {
                        if (response2 != null) {
                            callback.onSuccess(response2);
                            return;
                        } else {
                            reportUnknownError();
                            return;
                        }
                    }
                    return;
                } catch (JSONException e2) {
                    if (callback != null) {
                        callback.onError(999, e2.getMessage());
                    }
                    return;
                }
            default:
                try {
                    InfoText info = null;
                    if (response != null && response.has("text")) {
                        // The default mode succeeds only when "text" is present. A "text" value
                        // that is not an object throws and becomes error 999.
                        info = InfoJsonResponseHandler.parseSpanned(response.getJSONObject("text"));
                    }
                    if (callback != null) {
                        if (info != null) {
                            callback.onSuccess(info);
                            return;
                        } else {
                            reportUnknownError();
                            return;
                        }
                    }
                    return;
                } catch (JSONException e22) {
                    if (callback != null) {
                        callback.onError(999, e22.getMessage());
                    }
                    return;
                }
        }
    }
}
