/*
 * Launches the installed app with the named package in a new task; when it isn't installed nothing
 * happens.
 */
package device;

import android.content.Context;
import android.content.Intent;

/** Opens Samsung's Device Maintenance app. */
public final class DeviceMaintenance {
    public static void open(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.samsung.android.lool");
        // Null when the package is absent or has no launcher entry.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
