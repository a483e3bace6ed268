// Stand-in for androidx.core.graphics.drawable.DrawableCompat.wrap (minified into g1.d_2 as L): on API 23+
// the drawable itself.
package g1;

import android.graphics.drawable.Drawable;

public final class d_2 {
    public static Drawable L(Drawable drawable) {
        return drawable;
    }
}
