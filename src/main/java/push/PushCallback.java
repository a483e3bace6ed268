/*
 * Both outcomes send true as the second flag, and only the first flag tells success from failure.
 * A null callback turns both methods into no-ops, so the caller's callback is optional.
 */
package push;

import android.content.Context;

import callback.ResultCallback;

/**
 * Passes the outcome of a reminder re-registration after a token change on to the caller's
 * callback (if any) as (success, token changed).
 */
public final class PushCallback implements AlarmUpdateCallback {
    public final FcmManager manager;
    public final Context context;
    public final ResultCallback callback;
    public final int kind;

    public PushCallback(FcmManager manager, Context context, ResultCallback callback, int kind) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        if (callback != null) {
            callback.onResult(true, true);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        if (callback != null) {
            callback.onResult(false, true);
        }
    }
}
