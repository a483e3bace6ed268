/*
 * Static helpers that build a loopj HTTP client for each request and send GET or POST calls to the
 * web service. Stored links are kept short with a placeholder token. expandBaseUri turns them into
 * full URLs before a request, and abbreviateBaseUri turns a full URL back into the short form for
 * storage. Each fetch method picks a response handler that parses the body and reports to a
 * WebCallback. Any exception raised while starting a request is reported as status 999.
 */
package app.calendar;

import android.content.Context;
import android.preference.PreferenceManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import de.privano.muellkalender.R;

import java.util.Date;

import org.json.JSONObject;

/**
 * Requests to the web service. The base URI is the string resource webservice_base_uri unless the
 * default SharedPreferences hold one under "server_base_uri"; stored links carry "<BASEURI>" in
 * its place.
 */
public final class WebService {
    public static final String PREF_BASE_URI = "server_base_uri";
    public static final String BASE_URI_TOKEN = "<BASEURI>";

    public static String getBaseUri(Context context) {
        // Read on every call, so a changed preference applies to the next request without a
        // restart.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_BASE_URI, context.getString(R.string.webservice_base_uri));
    }

    public static String expandBaseUri(Context context, String uri) {
        // Only a leading token is replaced: with base B, "<BASEURI>termine/5" becomes B followed
        // by "termine/5". Any other string, and null, comes back unchanged.
        if (uri != null && uri.startsWith(BASE_URI_TOKEN)) {
            return getBaseUri(context) + uri.substring(BASE_URI_TOKEN.length());
        }
        return uri;
    }

    /**
     * Without a context the uri is returned unchanged.
     */
    public static String abbreviateBaseUri(Context context, String uri) {
        if (uri != null && context != null) {
            String base = getBaseUri(context);
            // Only a prefix match is shortened, so a uri on another server is stored in full.
            if (uri.startsWith(base)) {
                return BASE_URI_TOKEN + uri.substring(base.length());
            }
        }
        return uri;
    }

    /**
     * async false runs the request on the calling thread through SyncHttpClient.
     */
    private static AsyncHttpClient newClient(boolean async, Date ifModifiedSince) {
        // A new client is made for each request, so headers such as If-Modified-Since never carry
        // over between calls.
        AsyncHttpClient client = async ? new AsyncHttpClient() : new SyncHttpClient();
        // Thirty seconds, given in milliseconds.
        client.setTimeout(30000);
        client.addHeader("Accept", "application/json");
        client.addHeader("Accept-Encoding", "gzip");
        if (ifModifiedSince != null) {
            // Lets the server answer 304 Not Modified when nothing has changed since the given
            // date.
            client.addHeader("If-Modified-Since", AppUtils.formatHttpDate(ifModifiedSince));
        }
        return client;
    }

    private static void get(boolean async, String uri, Date ifModifiedSince, InfoJsonResponseHandler handler, Context context) {
        try {
            // The uri is expanded here, so callers may pass either a stored short link or a full
            // one.
            newClient(async, ifModifiedSince).get(expandBaseUri(context, uri), handler);
        } catch (Exception e) {
            // If the handler has no callback, a failure to start the request reports nothing;
            // e.getMessage() may be null, and String.valueOf then gives the text "null".
            if (handler.callback != null) {
                handler.callback.onError(999, String.valueOf(e.getMessage()));
            }
        }
    }

    /** Locations of a "standorte" card. */
    public static void fetchUrl(String uri, WebCallback callback, Context context) {
        get(true, uri, null, new StopsResponseHandler(callback, context, 0), context);
    }

    /** Appointments of a "termine" card or a stop; 304 ends in onFinish. */
    public static void fetchIfModified(boolean async, String uri, WebCallback callback, Date ifModifiedSince, Context context) {
        get(async, uri, ifModifiedSince, new ModifiedResponseHandler(callback, context, 1), context);
    }

    /** Waste types of the street, else of the town. */
    public static void fetchWasteTypes(boolean async, AuswahlData town, Appointment street, Date ifModifiedSince, WebCallback callback, Context context) {
        // The street's own link wins when it is present and not empty; otherwise the town's
        // muellart link is used. E.g. a street whose note is "" falls back to the town.
        String uri = street != null && street.note != null && !street.note.isEmpty() ? street.note : town.muellart;
        get(async, uri, ifModifiedSince, new ContentResponseHandler(callback, context, 2), context);
    }

    /** A JWT for posting messages, passed to onSuccess(String). */
    public static void fetchAccessToken(boolean async, Context context, WebCallback callback) {
        get(async, getBaseUri(context) + "token", null, new ArticleResponseHandler(callback, context, 1), context);
    }

    /** Posts the reminder registration as JSON. */
    public static void registerReminder(boolean async, JSONObject json, Context context, RequestCallback callback) {
        try {
            // Unlike the fetches, this posts JSON text with an explicit content type, and the
            // reply body is ignored.
            newClient(async, null).post(context, getBaseUri(context) + "erinnerungen",
                    new StringEntity(json.toString(), ContentType.APPLICATION_JSON),
                    ContentType.APPLICATION_JSON.getMimeType(), new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                            callback.onSuccess();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                            // The throwable may be null, and the message then becomes the text
                            // "null".
                            callback.onError(statusCode, String.valueOf(error != null ? error.getMessage() : null));
                        }
                    });
        } catch (Exception e) {
            // Failures before the request starts, such as building the entity, get the local
            // status 999.
            callback.onError(999, String.valueOf(e.getMessage()));
        }
    }
}
