// Stand-in for com.google.firebase.messaging.ProxyNotificationInitializer's delegate calls
// (NotificationManager.setNotificationDelegate, API 29+).
package notification;

import android.app.NotificationManager;

public final class NotificationDelegates {
    public static void setProxyDelegate(NotificationManager manager) {
        manager.setNotificationDelegate("com.google.android.gms");
    }

    /**
     * This clears any delegate without checking it, unlike the library, which clears the delegate
     * only when it is the Play services package.
     */
    public static void clearDelegate(NotificationManager manager) {
        manager.setNotificationDelegate(null);
    }
}
