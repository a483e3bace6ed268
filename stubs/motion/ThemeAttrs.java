// Stand-in for com.google.android.material.motion.MotionUtils (named motion.ThemeAttrs): a theme
// attribute's duration or interpolator, else the default.
package motion;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttrs {
    public static int resolveThemeDuration(Context context, int attrResId, int defaultDuration) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attrResId, value, true)
                && value.type == TypedValue.TYPE_INT_DEC ? value.data : defaultDuration;
    }

    /**
     * Always returns the default and never reads the theme, unlike MotionUtils.
     */
    public static TimeInterpolator resolveThemeInterpolator(Context context, int attrResId, TimeInterpolator defaultInterpolator) {
        return defaultInterpolator;
    }
}
