/*
 * Runs the upload once the URL request succeeds: onSuccess builds the form and posts it
 * asynchronously. Both outcomes end in onFinish, and the failure path goes there through onError.
 * The fragment's messageField and sendButton are checked for null, since either may be null when
 * the response arrives.
 */
package network;

import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import de.privano.muellkalender.R;

import org.json.JSONObject;

import java.util.ArrayList;

import app.calendar.FeedbackFragment;
import app.calendar.WebCallback;

/**
 * Second step of sending feedback to the server (kind 2): the first request answers with the URL
 * to post to; the feedback data (JSON) and the message (HTML) go there as form fields. Success
 * clears the message; either way the send button comes back.
 */
public final class RequestCallback implements WebCallback {
    public final FeedbackFragment fragment;
    public final JSONObject json;
    public final String message;
    public final int kind;

    public RequestCallback(FeedbackFragment fragment, JSONObject json, String message, int kind) {
        this.fragment = fragment;
        this.json = json;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        RequestParams params = new RequestParams();
        // String.valueOf turns a null JSONObject into the text "null" instead of throwing.
        params.put("daten", String.valueOf(this.json));
        params.put("nachricht", this.message);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(30000);
        // The first step's result must be the target URL as a String; any other type throws
        // ClassCastException here.
        client.post((String) result, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                if (fragment.messageField != null) {
                    fragment.messageField.setText("");
                }
                // Success shows no toast; it clears the message and restores the button.
                RequestCallback.this.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                Context context = fragment.m();
                // Without a Context the message is null, so onError skips the toast but still
                // restores the button.
                RequestCallback.this.onError(statusCode, context != null ? context.getString(R.string.msg_send_failed) : null);
            }
        });
    }

    @Override
    public final void onListLoaded(ArrayList list) {
    }

    @Override
    public final void onError(int statusCode, String message) {
        Context context = this.fragment.m();
        // Toast.makeText needs a Context, and a null message means no toast is shown at all.
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
        onFinish();
    }

    @Override
    public final void onFinish() {
        // Re-enabling the button and resetting its label allows sending again after either
        // outcome.
        if (this.fragment.sendButton != null) {
            this.fragment.sendButton.setEnabled(true);
            this.fragment.sendButton.setText(R.string.feedback_senden);
        }
    }
}
