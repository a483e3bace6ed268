/*
 * Adapts an async HTTP response for a binary request to a SyncCallback. Success only signals
 * completion and ignores the body, while failure becomes a status code plus a localized message
 * chosen by the range of the code.
 */
package app.calendar;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.privano.muellkalender.R;

import java.lang.ref.WeakReference;

public final class BinaryResponseHandler extends AsyncHttpResponseHandler {
    public final SyncCallback callback;

    /**
     * Held weakly so a pending request does not keep the context alive, which means it may be
     * cleared by the time a response arrives.
     */
    public final WeakReference contextRef;

    public BinaryResponseHandler(SyncCallback callback, Context context) {
        super();
        this.callback = callback;
        contextRef = new WeakReference(context);
    }


    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        if( callback != null) {
            Context context = (Context)contextRef.get();
            if (context != null) {
                int resourceId;
                // Codes 400 to 599 mean the server answered with an error, so 503 gives the HTTP
                // error text. Any other code, such as 0 when no response came, is logged and
                // reported as a network error.
                if (statusCode >= 400 && statusCode <= 599) {
                    resourceId = R.string.error_http;
                } else {
                    String message = throwable != null && throwable.getMessage() != null
                        ? throwable.getMessage() : "";
                    Log.e(BinaryResponseHandler.class.getName(), message);
                    resourceId = R.string.error_network;
                }

                callback.onError(statusCode, context.getString(resourceId));

            } else {
                // Without a context no string resource can be read, so a fixed message with code 0
                // is sent instead.
                callback.onError(0, "unexpected error");
                Log.d(BinaryResponseHandler.class.getName(), "context is null");
            }
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
        if( callback != null) {
            callback.onComplete();
        }
    }
}
