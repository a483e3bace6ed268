/*
 * Base for JSON HTTP handlers that report to a WebCallback. The three failure overloads map a 404
 * to a not-found message and a 304 to onFinish, and every other status to a server-error message.
 * A TLS handshake failure also triggers AppUtils.installTls12 before the error is reported. Two
 * static helpers read a JSON object with optional de and en keys into bilingual text. When the
 * weakly held context is gone, errors are still reported with a fixed English message.
 */
package app.calendar;

import android.content.Context;
import android.text.Spanned;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.privano.muellkalender.R;

import java.lang.ref.WeakReference;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class InfoJsonResponseHandler extends JsonHttpResponseHandler {
    public final WebCallback callback;
    /**
     * Weak so that a request still in flight does not pin the context.
     */
    public final WeakReference<Context> contextRef;

    public InfoJsonResponseHandler(WebCallback webCallback, Context context) {
        super();
        callback = webCallback;
        contextRef = new WeakReference(context);
    }

    /**
     * The de value becomes localizedText and the en value becomes text, each converted from HTML,
     * so {"en":"<b>Hi</b>"} yields an InfoText with only text set. An object with neither key, or
     * a JSONException, which is logged, gives null.
     */
    public static InfoText parseSpanned(JSONObject root) {
        if (root == null)
            return null;
        Spanned text = null;
        Spanned localizedText = null;
        try {
            if (root.has("de")) {
                localizedText = AppUtils.fromHtml(root.getString("de"));
            }
            if (root.has("en")) {
                text = AppUtils.fromHtml(root.getString("en"));
            }
            if (localizedText != null || text != null) {
                InfoText countItem = new InfoText();
                countItem.localizedText = localizedText;
                countItem.text = text;
                return countItem;
            }

        } catch (JSONException ex) {
            String message = ex.getMessage();
            Log.e("ReaderBase", message != null ? message : "");
        }
        return null;
    }

    /**
     * Same key handling as parseSpanned, but keeps the raw strings and passes them to
     * LocalizedName in the order de, en.
     */
    public static LocalizedName parseStrings(JSONObject root) {
        if (root == null)
            return null;
        String text = null;
        String localizedText = null;
        try {
            if (root.has("de")) {
                localizedText = root.getString("de");
            }
            if (root.has("en")) {
                text = root.getString("en");
            }
            if (localizedText != null || text != null) {
                return new LocalizedName(localizedText, text);
            }

        } catch (JSONException ex) {
            String message = ex.getMessage();
            Log.e("ReaderBase", message != null ? message : "");
        }
        return null;
    }

    public final void reportUnknownError() {
        if (callback != null) {
            Context context = (Context)contextRef.get();
            // Code 999 marks an error with no HTTP status, and the message is empty when the
            // context has been collected.
            callback.onError(999, context != null ? context.getResources().getString(R.string.error_unknown) : "");
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        if (callback != null) {
            Context context = (Context)contextRef.get();
            if (context != null) {
                // The 404 and 304 checks return early, so a not-modified response reaches onFinish
                // instead of onError. In this overload only the remaining codes are logged, while
                // the other two overloads log every failure first.
                if (statusCode == 404) { // Not Found
                    callback.onError(statusCode, context.getString(R.string.error_not_found));
                    return;
                }
                if (statusCode == 304) {
                    callback.onFinish();
                    return;
                }
                String message;
                // The request is not retried here, and the server error is still reported after
                // installTls12 runs.
                if (throwable instanceof SSLHandshakeException) {
                    AppUtils.installTls12(context);
                }
                message = throwable != null ? throwable.getMessage() : null;
                Log.e(this.getClass().getName(), message != null ? message : "");
                callback.onError(statusCode, context.getString(R.string.error_server));
            } else {
                callback.onError(statusCode, "unexpected error");
                Log.d(this.getClass().getName(), "context is null");
            }

        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        if (callback != null) {
            String message = throwable != null ? throwable.getMessage() : null;
            Log.e(this.getClass().getName(), message != null ? message : "");
            Context context = (Context)contextRef.get();
            if (context != null) {
                if (statusCode == 404) { // Not Found
                    callback.onError(statusCode, context.getString(R.string.error_not_found));
                    return;
                }
                if (statusCode == 304) {
                    callback.onFinish();
                    return;
                }
                if (throwable instanceof SSLHandshakeException) {
                    AppUtils.installTls12(context);
                }
                callback.onError(statusCode, context.getString(R.string.error_server));
            } else {
                callback.onError(statusCode, "unexpected error");
                Log.d(this.getClass().getName(), "context is null");
            }
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (callback != null) {
            String message = throwable != null ? throwable.getMessage() : null;
            Log.e(this.getClass().getName(), message != null ? message : "");
            Context context = (Context)contextRef.get();
            if (context != null) {
                if (statusCode == 404) { // Not Found
                    callback.onError(statusCode, context.getString(R.string.error_not_found));
                    return;
                }
                if (statusCode == 304) {
                    callback.onFinish();
                    return;
                }
                if (throwable instanceof SSLHandshakeException) {
                    AppUtils.installTls12(context);
                }
                callback.onError(statusCode, context.getString(R.string.error_server));
            } else {
                callback.onError(statusCode, "unexpected error");
                Log.d(this.getClass().getName(), "context is null");
            }
        }
    }

}
