// Stand-in for com.google.android.gms.measurement.internal.zzpo (measurement utilities).
package analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import compat.OwnedComponent;

public class Utils extends OwnedComponent {
    public Utils(Measurement owner) {
        super(owner);
    }

    public boolean hasPermission(String permission) {
        return ((Measurement) owner).context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The measurement receiver is not part of this app. */
    public static boolean isReceiverEnabled(Context context) {
        return false;
    }

    public static boolean isServiceEnabled(Context context) {
        return false;
    }

    public static boolean appIdChanged(String gmpAppId, String storedGmpAppId, String admobAppId, String storedAdmobAppId) {
        if (!TextUtils.isEmpty(gmpAppId)) {
            return !gmpAppId.equals(storedGmpAppId);
        }
        return !TextUtils.isEmpty(admobAppId) && !admobAppId.equals(storedAdmobAppId);
    }
}
