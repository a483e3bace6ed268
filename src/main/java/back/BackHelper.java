/*
 * Base for the back-gesture helpers: it binds one view and, at construction, gets through
 * ThemeAttrs with that view's context the interpolator and three durations the subclasses animate
 * with.
 */
package back;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import androidx.activity.BackEventCompat;

import easing.Easing;
import motion.ThemeAttrs;

public abstract class BackHelper {
  public final View view;
  public final TimeInterpolator interpolator;

  public final int longDuration;
  public final int mediumDuration;
  public final int shortDuration;

  /**
   * Left null here; DismissBackHelper reads and clears it when cancelling.
   */
  public BackEventCompat backEvent;

  public BackHelper(View view) {
    this.view = view;

    Context context = view.getContext();
    interpolator =
      ThemeAttrs.resolveThemeInterpolator(
        context, 2130903883, Easing.cubicBezier(0.0F, 0.0F, 0.0F, 1.0F));
    longDuration = ThemeAttrs.resolveThemeDuration(context, 2130903866, 300);
    mediumDuration = ThemeAttrs.resolveThemeDuration(context, 2130903871, 150);
    shortDuration = ThemeAttrs.resolveThemeDuration(context, 2130903870, 100);
  }
}
