// Stand-in for com.google.android.gms.common.internal.Preconditions (minified: h = checkNotNull), see
// common.Preconditions.
package P0;

import common.Preconditions;

public final class A_2 {
    public static <T> T h(T value) {
        return Preconditions.checkNotNull(value);
    }
}
