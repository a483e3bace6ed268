// Stand-in for firebase-messaging's proxy-notification preferences (ProxyNotificationPreferences).
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceAccess {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
