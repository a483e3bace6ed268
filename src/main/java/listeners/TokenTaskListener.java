// FcmManager's getToken listener (kind 4): hands the token of a finished task to updateToken;
// a failed task reports (false, false).
package listeners;

import android.content.Context;

import callback.ResultCallback;
import push.FcmManager;
import tasks.CompleteListener;
import tasks.PendingTask;

/**
 * Keeps the manager, context and callback so the token can be passed on once the asynchronous task
 * finishes.
 */
public final class TokenTaskListener implements CompleteListener {
    public final FcmManager fcmManager;
    public final Context context;
    public final ResultCallback callback;
    public final int kind;

    public TokenTaskListener(FcmManager fcmManager, Context context, ResultCallback callback, int kind) {
        this.fcmManager = fcmManager;
        this.context = context;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onComplete(PendingTask task) {
        if (task.isSuccessful()) {
            // The result is cast to String, so a successful task must carry the token text. The
            // last argument passes false to updateToken.
            fcmManager.updateToken(context, (String) task.getResult(), callback, false);
        } else {
            // The callback is not null-checked here, so a failed task needs a non-null callback.
            callback.onResult(false, false);
        }
    }
}
