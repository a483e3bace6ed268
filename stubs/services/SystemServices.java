// Stand-in for firebase-messaging's system-service lookup.
package services;

import android.content.Context;

public final class SystemServices {
    public static Object getNotificationService(Context context) {
        return context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
