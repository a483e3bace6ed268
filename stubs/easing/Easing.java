// Stand-in for androidx.core.view.animation.PathInterpolatorCompat (named easing.Easing).
package easing;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class Easing {
    public static Interpolator cubicBezier(float x1, float y1, float x2, float y2) {
        return new PathInterpolator(x1, y1, x2, y2);
    }
}
