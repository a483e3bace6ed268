// Stand-in for com.google.firebase.messaging.NotificationParams: the notification part of a message bundle.
package app.calendar;

import android.os.Bundle;

public final class TextInputResultListener {
    public final Bundle data;

    public TextInputResultListener(Bundle data) {
        this.data = data;
    }

    public static boolean isNotification(Bundle data) {
        return "1".equals(data.getString("gcm.n.e")) || "1".equals(data.getString("gcm.notification.e"));
    }

    /** The value of a "gcm.n." key, also under its old "gcm.notification." prefix. */
    public String getString(String key) {
        String value = data.getString(key);
        if (value == null && key.startsWith("gcm.n.")) {
            value = data.getString(key.replace("gcm.n.", "gcm.notification."));
        }
        return value;
    }
}
