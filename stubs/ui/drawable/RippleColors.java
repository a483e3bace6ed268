// Stand-in for com.google.android.material.ripple.RippleUtils.sanitizeRippleDrawableColor.
package ui.drawable;

import android.content.res.ColorStateList;

public final class RippleColors {
    public static ColorStateList toRippleColor(ColorStateList colors) {
        return colors != null ? colors : ColorStateList.valueOf(0);
    }
}
