// Stand-in for com.google.android.material.resources.MaterialAttributes (resolve): the theme value of an attribute.
package theme;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttrs {
    public static TypedValue resolveAttr(Context context, int attrResId) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attrResId, value, true) ? value : null;
    }
}
