/*
 * A Runnable with two jobs, picked by the constructor used. Mode 0 ends a fragment refresh for a
 * RefreshCallback, and may reload the list. Mode 1 records in shared preferences that the
 * notification delegate has been set up. It then sets or clears the delegate, and always completes
 * the given ResultSink.
 */
package app.calendar;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

public final class DeferredAction implements Runnable {

    /**
     * 0 for the refresh constructor and 1 for the notification-delegate constructor. run() treats
     * any non-zero value as mode 1.
     */
    public final int mode;
    /**
     * Holds the RefreshCallback in mode 0 and the Context in mode 1. run() casts it back to that
     * type.
     */
    public final Object target;
    public final Object listener;
    /**
     * In mode 0, whether to repopulate the list. In mode 1, whether to install the delegate (true)
     * or remove it (false).
     */
    public final boolean flag;

    public DeferredAction(RefreshCallback owner, GarbageCalendarFragment fragment, boolean refresh) {
        this.mode = 0;
        this.target = owner;
        this.listener = fragment;
        this.flag = refresh;
    }

    public DeferredAction(Context context, boolean enable, tasks.ResultSink source) {
        this.mode = 1;
        this.target = context;
        this.flag = enable;
        this.listener = source;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The refresh indicator is reset only for non-silent callbacks, since a silent
                // refresh leaves it alone.
                if (!((RefreshCallback) target).silent) {
                    ((GarbageCalendarFragment) listener).setRefreshing(false);
                }

                if (flag) ((GarbageCalendarFragment) listener).populateList();
                return;
            }

            default: {
                Context ctx = (Context) target;
                tasks.ResultSink result = (tasks.ResultSink) listener;
                try {
                    // Only the app's own process may change its notification delegate
                    if (Binder.getCallingUid() == ctx.getApplicationInfo().uid) {
                        SharedPreferences.Editor editor = prefs.PreferenceAccess.getPreferences(ctx).edit();
                        // The preference flag is written before the delegate changes, and only on
                        // the same-uid path.
                        editor.putBoolean("proxy_notification_initialized", true);
                        editor.apply();
                        NotificationManager manager = (NotificationManager) services.SystemServices.getNotificationService(ctx);
                        // Disabling clears the delegate only when the current delegate equals the
                        // package name in the comparison. A delegate set to anything else is left
                        // as it is.
                        if (flag) {
                            notification.NotificationDelegates.setProxyDelegate(manager);
                        } else if ("com.google.android.gms".equals(manager.getNotificationDelegate())) {
                            notification.NotificationDelegates.clearDelegate(manager);
                        }
                    } else {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + ctx.getPackageName());
                    }
                } finally {
                    // The sink completes with null on every path, including a uid mismatch or an
                    // exception, so a caller waiting on it is not left blocked.
                    result.complete(null);
                }
            }
        }
    }
}
