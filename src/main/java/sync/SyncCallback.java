/*
 * Fire-and-forget AlarmUpdateCallback: success needs no action.
 */
package sync;

import android.util.Log;

import push.AlarmUpdateCallback;

/**
 * Alarm registration update whose outcome nobody waits for: a failure is only logged.
 */
public final class SyncCallback implements AlarmUpdateCallback {
    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure(String errorMessage) {
        // String.valueOf logs the text "null" for a null message.
        Log.e(SyncCallback.class.getName(), String.valueOf(errorMessage));
    }
}
