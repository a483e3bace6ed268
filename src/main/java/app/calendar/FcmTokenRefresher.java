/*
 * Refreshes push-messaging state for a RefreshTask, with the route chosen by kind. Kind 0 hands
 * outdated subscriptions to FcmManager with a ScheduleCallbacks wrapper. Any other kind checks the
 * stored token under the FcmManager instance's lock and reports through a ResultCallback built
 * with 9 and the task. A stale token is fetched again from FirebaseMessaging, asynchronously for
 * automatic refreshes and blocking otherwise.
 */
package app.calendar;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import delegates.DelegatingRunnable;
import listeners.TokenTaskListener;
import push.FcmManager;
import sync.TaskAwaiter;
import tasks.TaskSource;

/**
 *
 * ResultCallback für Refresh-Prozess zur Aktualisierung des FCM-Tokens
 *
 */
public final class FcmTokenRefresher implements ResultCallback2 {

    public final int kind;

    public FcmTokenRefresher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onSelect(RefreshTask task, boolean isAutoRefresh, Context context) {
        switch (kind) {
            case 0:
                FcmManager.getInstance().refreshOutdatedSubscriptions(context, new ScheduleCallbacks(task));
                break;
            default: {
                FcmManager fcmManager = FcmManager.getInstance();
                callback.ResultCallback callback = new callback.ResultCallback(9, task);
                synchronized (fcmManager) {
                    if (context != null) {
                        boolean tokenCurrent = false;
                        String token = Prefs.getFcmToken(context);
                        // A missing or empty token, or one with no stored refresh time, counts as
                        // outdated. The window is 1814400000 ms, which is 21 × 24 × 3600 × 1000: a
                        // token refreshed 20 days ago passes, and one refreshed 22 days ago does
                        // not.
                        if (token != null && !token.isEmpty()) {
                            Date now = new Date();
                            Date tokenDate = Prefs.getLastFcmTokenRefreshTime(context);
                            // Token gilt bis zu 21 Tage als aktuell
                            tokenCurrent = tokenDate != null && now.getTime() - tokenDate.getTime() <= 1814400000L;
                        }

                        if (tokenCurrent) {
                            // A current token needs no network call, and success is reported at
                            // once.
                            callback.onResult(true, false);
                        } else if (isAutoRefresh) {
                            // Token asynchron abfragen
                            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                            TaskSource taskSource = new TaskSource();
                            // taskSource.task is what the listener below waits on; the blocking
                            // branch builds the same pair and waits with TaskAwaiter.
                            DelegatingRunnable runnable = new DelegatingRunnable(messaging, 10, taskSource);
                            messaging.f.execute(runnable);
                            // Returns without waiting; TokenTaskListener gets the manager, context
                            // and callback for when the task completes.
                            taskSource.task.addCompleteListener(new TokenTaskListener(fcmManager, context, callback, 4));
                        } else {
                            // Token blockierend abfragen (max. 3 Sekunden)
                            try {
                                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                                TaskSource taskSource = new TaskSource();
                                DelegatingRunnable runnable = new DelegatingRunnable(messaging, 10, taskSource);
                                messaging.f.execute(runnable);
                                // Blocks the calling thread for at most 3 seconds while the
                                // FcmManager lock is held. Any exception from waiting or from
                                // updateToken reports false and is logged.
                                fcmManager.updateToken(context,
                                        (String) TaskAwaiter.await(taskSource.task, 3L, TimeUnit.SECONDS), callback, false);
                            } catch (Exception e) {
                                callback.onResult(false, false);
                                Log.e(FcmManager.class.getName(), "refreshFCMToken failed", e);
                            }
                        }
                    } else {
                        // A null context skips the token check entirely and reports true.
                        callback.onResult(true, false);
                    }
                }
                break;
            }
        }
    }

}
