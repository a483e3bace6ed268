// Stand-in for com.google.android.gms.common.wrappers.Wrappers.
package pm;

import android.content.Context;

public final class PackageLookups {
    /**
     * A new wrapper is built on every call, unlike the library's Wrappers, which keeps and reuses
     * one.
     */
    public static PackageLookup forContext(Context context) {
        return new PackageLookup(context);
    }
}
