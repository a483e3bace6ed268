// Stand-in for androidx.core.content.res.ResourcesCompat's TypedValue cache (minified F.p_2.a).
package F;

import android.util.TypedValue;

public final class p_2 {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();
}
