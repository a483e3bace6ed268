/*
 * Static one-call wrappers over platform APIs, mostly for building and configuring
 * NotificationChannel objects. It also writes a Configuration field, sets a StrictMode policy
 * option and applies a Canvas clip.
 */
package app.calendar;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.StrictMode;

public abstract class NotificationHelper {
    public static void ensureChannels() {
    }

    public static NotificationChannel createAvailabilityChannel(String str) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH; the channel id is fixed, and str is
        // the name the user sees.
        return new NotificationChannel("com.google.android.gms.availability", str, 4);
    }

    public static NotificationChannel createPushChannel(String str) {
        // Importance 3 is IMPORTANCE_DEFAULT, one level below the other two channels created here.
        return new NotificationChannel("de.privano.push_neuigkeiten", str, 3);
    }

    public static NotificationChannel createReminderChannel(String str) {
        return new NotificationChannel("de.privano.abfuhrerinnerung", str, 4);
    }

    public static void enableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }

    public static void enableVibrationOn(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        // Returns null when no channel with that id has been created.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static void setColorMode(Configuration configuration, int i) {
        configuration.colorMode = i;
    }

    public static void setLockscreenPublic(NotificationChannel notificationChannel) {
        // 1 is Notification.VISIBILITY_PUBLIC, so the full content shows on the lock screen.
        notificationChannel.setLockscreenVisibility(1);
    }

    public static void allowUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        // Turns on detection of unbuffered I/O in the thread policy being built.
        builder.detectUnbufferedIo();
    }

    public static void clipOutBounds(Canvas canvas, RectF rectF) {
        // Removes the rectangle from the clip, so later drawing skips that area.
        canvas.clipOutRect(rectF);
    }

    public static void enableBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(true);
    }

    public static void setHighImportance(NotificationChannel notificationChannel) {
        // Sets importance 3, which is NotificationManager.IMPORTANCE_DEFAULT.
        notificationChannel.setImportance(3);
    }
}
