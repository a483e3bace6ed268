// Stand-in for androidx.core.content.ContextCompat.getSystemService / getSystemServiceName.
package compat;

import android.content.Context;

public final class ContextServices {
    /**
     * No pre-API-23 fallback, unlike ContextCompat.
     */
    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }

    public static String getSystemServiceName(Context context, Class<?> serviceClass) {
        return context.getSystemServiceName(serviceClass);
    }
}
