// Stand-in for com.google.android.gms.common.wrappers.InstantApps / PackageManagerWrapper.
package wrappers;

import android.content.Context;

public final class AppInfo {
    public final Context context;

    public AppInfo(Context context) {
        this.context = context;
    }

    public static AppInfo from(Context context) {
        return new AppInfo(context);
    }

    /**
     * Needs API 26; the library also handles older Android versions.
     */
    public boolean isInstantApp() {
        return context.getPackageManager().isInstantApp();
    }
}
