/*
 * Launches another installed app by package name in a new task, and when run as a Runnable also
 * sets the Prefs flag that its hint was shown.
 */
package launchers;

import android.content.Context;
import android.content.Intent;

import app.calendar.Prefs;

/** Opens Samsung's Smart Manager and marks its hint as shown. */
public final class SmartManagerOpener implements Runnable {
    /**
     * Held for run(), which uses it both to launch and to write Prefs.
     */
    public final Context context;

    public SmartManagerOpener(Context context) {
        this.context = context;
    }

    public static void open(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.samsung.android.sm");
        if (intent != null) {
            // NEW_TASK is needed because the context passed in need not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public final void run() {
        open(this.context);
        // The flag is written even when the app is missing and nothing was opened.
        Prefs.putBoolean(this.context, "SamsungSmartManagerMessageShown", true);
    }
}
