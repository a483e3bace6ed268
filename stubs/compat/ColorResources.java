// Stand-in for androidx.core.content.ContextCompat's resource getters (also named E.f,
// resources.ColorResources, res.ColorResources).
package compat;

import android.content.Context;
import android.content.res.ColorStateList;

public final class ColorResources {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return context.getColorStateList(id);
    }
}
